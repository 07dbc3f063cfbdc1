/*
 * Plays an HLS stream full screen, taking its name, URL and video id from the launching intent,
 * and sends a viewing event to the tracker when the screen stops. onCreate must set the layout
 * before building the player, because setup looks up the player view in it. The position saved in
 * onSaveInstanceState comes back through onRestoreInstanceState into elapsed, and the next
 * onResume seeks to it once. Player callbacks record when playback last became ready and close the
 * screen when the stream ends.
 */
package com.cysanix.video.brightcove.ui

import android.net.Uri
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.snackbar.Snackbar
import androidx.appcompat.app.AppCompatActivity
import android.view.View
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import app.util.toFormattedString
import com.cysanix.tracker.core.Tracker
import app.tracking.event.BroadcastAudioVisual
import com.cysanix.video.brightcove.R
import java.util.Date

class BrightcoveVideoActivity : AppCompatActivity(), Player.Listener {

    companion object {
        /**
         * These are intent extra keys. NAME, STREAM_URL and VIDEO_ID must be present, and ELAPSED
         * keys the saved position.
         */
        const val NAME = "name"
        const val STREAM_URL = "streamUrl"
        const val VIDEO_ID = "videoId"
        const val ELAPSED = "elapsed"
        /**
         * Timeouts in milliseconds for the HTTP data source: 30 s to read and 60 s to connect.
         */
        const val READ_TIMEOUT_MILLI = 30000
        const val CONNECT_TIMEOUT_MILLI = 60000
    }

    private var name: String = ""

    private var streamingUrl: String = ""

    private var videoId: String = ""

    /**
     * Holds a restored position in ms. It is non-null only between onRestoreInstanceState and the
     * next onResume.
     */
    private var elapsed: Long? = null

    /**
     * Stays null until the first STATE_READY, in which case onStop sends an empty string.
     */
    private var startTimeStamp: String? = null

    private lateinit var exoplayer: ExoPlayer

    /**
     * Each call builds a new factory that sends the app's user agent and follows redirects between
     * http and https.
     */
    private fun getDataSourceFactory(): DataSource.Factory = DefaultHttpDataSource.Factory()
        .setUserAgent(Util.getUserAgent(this, packageName))
        .setConnectTimeoutMs(CONNECT_TIMEOUT_MILLI)
        .setReadTimeoutMs(READ_TIMEOUT_MILLI)
        .setAllowCrossProtocolRedirects(true)

    /**
     * The URL is always treated as an HLS playlist.
     */
    private fun getMediaSource(): MediaSource = HlsMediaSource.Factory(getDataSourceFactory()).createMediaSource(MediaItem.fromUri(getStreamingUri()))

    private fun getStreamingUri(): Uri = Uri.parse(streamingUrl)

    /**
     * The Z is a quoted literal, so this pattern does no UTC conversion of its own.
     */
    private fun getTimestamp(date: Date): String = date.toFormattedString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

    private fun initFullscreen() {
        // Hides the status and navigation bars; sticky immersive mode shows them only briefly
        // after a swipe.
        findViewById<StyledPlayerView>(R.id.brightcove_video_player).systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LOW_PROFILE or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    private fun initVideoPlayer() {
        val trackSelector = DefaultTrackSelector(this)
        val exoplayer = ExoPlayer.Builder(this).setTrackSelector(trackSelector).build()
        exoplayer.addListener(this)
        // Setting this before prepare means playback starts as soon as enough media is buffered.
        exoplayer.playWhenReady = true
        val videoPlayer = findViewById<StyledPlayerView>(R.id.brightcove_video_player)
        videoPlayer.player = exoplayer
        this.exoplayer = exoplayer
        this.exoplayer.prepare(getMediaSource())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The !! makes the activity throw at launch if any of the three extras is missing.
        name = intent.getStringExtra(NAME)!!
        streamingUrl = intent.getStringExtra(STREAM_URL)!!
        videoId = intent.getStringExtra(VIDEO_ID)!!
        setContentView(R.layout.vid__activity_brightcove_video)
        initFullscreen()
        initVideoPlayer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The lateinit player is always set in onCreate, so it exists here.
        exoplayer.release()
    }

    override fun onPause() {
        super.onPause()
        // Pauses without releasing, so the player keeps its position for onResume.
        exoplayer.playWhenReady = false
    }

    override fun onLoadingChanged(isLoading: Boolean) {
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
    }

    override fun onPlayerError(error: PlaybackException) {
        // Falls back to a localized message when the error carries none.
        val message = error?.message ?: getString(R.string.brightcove_video_error)
        Snackbar.make(findViewById<ConstraintLayout>(R.id.brightcove_video_content), message, Snackbar.LENGTH_SHORT).show()
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            // This runs on every switch to ready, including after buffering or a seek, so the
            // stored time is the latest one.
            Player.STATE_READY -> {
                val date = Date()
                startTimeStamp = getTimestamp(date)
            }
            // Closes the screen at the end; onStop still sends the tracking event.
            Player.STATE_ENDED -> finish()
            else -> {
            }
        }
    }

    override fun onPositionDiscontinuity(reason: Int) {
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        elapsed = savedInstanceState?.getLong(ELAPSED)
    }

    override fun onResume() {
        super.onResume()
        // Seeks once to the saved position, for example seekTo(42000), then clears it so later
        // resumes continue from the live position.
        elapsed?.let {
            exoplayer.seekTo(it)
        }
        elapsed = null
        exoplayer.playWhenReady = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState?.apply {
            // Stores the position in ms, for example 42000 after 42 seconds of playback.
            putLong(ELAPSED, exoplayer.currentPosition)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        super.onStop()
        // Nothing is sent at position 0. If playback stops at 90000 ms of a 300000 ms video, the
        // event has contentLength 300000, contentStartTime 0 and contentEndTime 90000.
        if(exoplayer.currentPosition > 0) {
            val tracker = Tracker.manager
            tracker.publish(BroadcastAudioVisual(
                    contentId = videoId,
                    contentProvider = "Brightcove",
                    contentName = name,
                    contentType = "Video",
                    contentLength = exoplayer.duration,
                    startTimestamp = startTimeStamp ?: "",
                    endTimestamp = getTimestamp(Date()),
                    contentStartTime = 0,
                    contentEndTime = exoplayer.currentPosition
            ))
        }
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
    }

    override fun onTracksChanged(tracks: Tracks) {
    }
}
