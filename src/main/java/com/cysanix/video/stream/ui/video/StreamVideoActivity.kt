/*
 * Plays a stream full screen, driven by a view model built from the intent extras. LiveData
 * observers show or hide the overlays, start playback, or show a toast and close the screen on
 * error. When the view model emits media details, prepareMedia builds an ExoPlayer (DASH with a
 * DRM session manager, or HLS otherwise) and attaches it to the player view. Player errors and
 * finished playback are reported back to the view model. Lifecycle callbacks pause in onPause,
 * seek to a saved position in onResume and release the player in onStop.
 */
package com.cysanix.video.stream.ui.video

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import com.cysanix.tracker.core.TrackingBroadcaster
import com.cysanix.video.stream.R
import com.cysanix.video.stream.core.data.main.MainStreamContract
import com.cysanix.video.stream.core.data.video.StreamVideoRepository

import app.util.showToast

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class StreamVideoActivity : AppCompatActivity() {

    private lateinit var viewModel: StreamVideoViewModel

    private fun createViewModel() {
        // A missing stream id becomes an empty string, while a missing stream URL makes `!!` throw
        // NullPointerException and the activity fails to start. The DRM URL may stay null.
        val repository =
            StreamVideoRepository(
                intent.getStringExtra(EXTRA_STREAM_ID) ?: "",
                intent.getStringExtra(EXTRA_STREAM_URL)!!,
                intent.getBooleanExtra(EXTRA_LIVE_VIDEO, false),
                intent.getBooleanExtra(EXTRA_IS_VIDEO_FREE, false),
                intent.getStringExtra(EXTRA_DRM_URL)
            )
        // ViewModelProvider calls the factory's create only when this activity scope has no
        // StreamVideoViewModel yet. After a rotation the existing instance is returned, so the
        // repository built above goes unused.
        viewModel = ViewModelProvider(
            this, StreamVideoViewModelFactory(
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                repository,
                TrackingBroadcaster()
            )
        ).get(StreamVideoViewModel::class.java)
    }

    private fun observeShowVideo() {
        viewModel.showVideo.observe(this, Observer { showVideo ->
            findViewById<RelativeLayout>(R.id.vid__stream_blacklist_layout)?.apply {
                // A null value counts as false, so the blacklist overlay stays visible until
                // showVideo is exactly true.
                visibility = if (showVideo == true) View.GONE else View.VISIBLE
            }
        })
    }

    private fun observeShowUsername() {
        viewModel.showUsername.observe(this, Observer { showUsername ->
            findViewById<TextView>(R.id.vid__stream_username)?.apply {
                // A null value counts as false, so the username stays hidden unless showUsername
                // is exactly true.
                visibility = if (showUsername == true) View.VISIBLE else View.GONE
            }
        })
    }

    private fun observeSession() {
        viewModel.prepareMedia.observe(this, Observer {
            // Each non-null emission builds and attaches a new player, and the start is reported
            // right after preparing, before any frame has played.
            if (it != null) {
                prepareMedia(it.drmVideo, it.streamUrl)
                viewModel.onVideoStarted()
            }
        })
    }

    private fun observeError() {
        viewModel.error.observe(this, Observer {
            Timber.e(it)

            // Only the invalid-subscription exception gets its own message; any other throwable,
            // including player errors posted from onPlayerError, uses the generic message. The
            // screen then finishes in every case.
            val message =
                if (it is MainStreamContract.StreamInvalidSubscriptionException)
                    R.string.vid_stream_invalid_subscription
                else
                    R.string.vid_stream_generic_error_message
            this.showToast(getString(message))

            this.finish()
        })
    }

    private fun initVideoPlayer() {
        findViewById<StyledPlayerView>(R.id.video_player).apply {
            // Controls stay hidden until the listener in prepareMedia sees STATE_READY. The flags
            // ask for sticky immersive full screen with the navigation bar hidden.
            useController = false
            systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LOW_PROFILE or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        }
    }

    private fun prepareMedia(drmVideo: Boolean, streamUrl: String) {
        // The connect timeout is 60 s and the read timeout 30 s. Redirects between http and https
        // are followed.
        val httpDataSourceFactory = DefaultHttpDataSource.Factory()
            .setUserAgent(Util.getUserAgent(this, packageName))
            .setConnectTimeoutMs(60000)
            .setReadTimeoutMs(30000)
            .setAllowCrossProtocolRedirects(true)

        val exoPlayer =
            if (drmVideo) getDrmPlayer(httpDataSourceFactory, streamUrl)
            else getNormalPlayer(httpDataSourceFactory, streamUrl)

        // Only errors and state changes act; the other overrides are empty.
        exoPlayer.addListener(object : Player.Listener {
            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

            override fun onTracksChanged(tracks: Tracks) {}

            override fun onPositionDiscontinuity(reason: Int) {}

            override fun onLoadingChanged(isLoading: Boolean) {}

            override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

            override fun onPlayerError(error: PlaybackException) {
                viewModel.error.postValue(error)
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    // Controls become usable only once media is buffered and playable.
                    Player.STATE_READY -> findViewById<StyledPlayerView>(R.id.video_player).apply {
                        useController = true
                    }
                    // STATE_ENDED alone does not count as completion; the position must also have
                    // reached the duration.
                    Player.STATE_ENDED -> if (isVideoCompleted()) viewModel.onVideoCompleted()
                }
            }
        })

        // Playback starts as soon as enough media is buffered; onPause clears this and onResume
        // does not set it again.
        exoPlayer.playWhenReady = true

        findViewById<StyledPlayerView>(R.id.video_player).apply {
            player = exoPlayer
        }
    }

    /**
     * With no player attached, the position falls back to 0 and the duration to 1, so the result
     * is false. With a position of 120000 ms and a duration of 120000 ms, the result is true.
     * ExoPlayer reports an unknown duration as C.TIME_UNSET, a large negative value, which also
     * makes the check true.
     */
    private fun isVideoCompleted(): Boolean {
        val currentPosition =
            findViewById<StyledPlayerView>(R.id.video_player).player?.currentPosition ?: 0
        val videoDuration =
            findViewById<StyledPlayerView>(R.id.video_player).player?.duration ?: 1

        return currentPosition >= videoDuration
    }

    private fun getDrmPlayer(
        httpDataSourceFactory: DefaultHttpDataSource.Factory,
        streamUrl: String
    ): ExoPlayer {
        // The view model builds the session manager from the same HTTP data source factory that
        // the media requests use.
        val drmSessionManager = viewModel.getDrmSessionManager(httpDataSourceFactory)

        val bandwidthMeterA = DefaultBandwidthMeter.Builder(this).build()

        val videoTrackSelectionFactory =
            AdaptiveTrackSelection.Factory()

        val trackSelectorA = DefaultTrackSelector(this, videoTrackSelectionFactory)

        // DRM streams are DASH. The session manager goes into the media source, and track choice
        // adapts to measured bandwidth.
        val renderersFactory = DefaultRenderersFactory(this)
        // The provider lambda hands back this one session manager for every media item the source
        // creates.
        val mediaSourceA = DashMediaSource.Factory(
            DefaultDashChunkSource.Factory(httpDataSourceFactory), httpDataSourceFactory
        ).setDrmSessionManagerProvider { drmSessionManager }.createMediaSource(MediaItem.fromUri(Uri.parse(streamUrl)))

        val loadControl = DefaultLoadControl()
        // Calling prepare starts loading, but nothing plays until the caller sets playWhenReady.
        return ExoPlayer.Builder(this, renderersFactory)
            .setTrackSelector(trackSelectorA)
            .setLoadControl(loadControl)
            .setBandwidthMeter(bandwidthMeterA)
            .build().apply {
            setMediaSource(mediaSourceA)
            prepare()
        }
    }

    private fun getNormalPlayer(
        httpDataSourceFactory: DefaultHttpDataSource.Factory,
        streamUrl: String
    ): ExoPlayer {
        // Non-DRM streams are HLS. The selector is built with its default (adaptive) track selection.
        val defaultTrackSelector = DefaultTrackSelector(this)

        val mediaSource = HlsMediaSource.Factory(httpDataSourceFactory)
            .createMediaSource(MediaItem.fromUri(Uri.parse(streamUrl)))

        // This player uses the default renderers, load control and bandwidth meter.
        return ExoPlayer.Builder(this).setTrackSelector(defaultTrackSelector).build().apply {
            setMediaSource(mediaSource)
            prepare()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.vid__video_activity)

        // The view model must exist before the observers run, because they read the lateinit
        // field.
        createViewModel()
        observeError()
        observeSession()
        observeShowVideo()
        observeShowUsername()

        initVideoPlayer()
    }

    override fun onPause() {
        super.onPause()
        // This only pauses; the player is released later, in onStop.
        findViewById<StyledPlayerView>(R.id.video_player).player?.playWhenReady = false
    }

    override fun onResume() {
        super.onResume()

        // elapsed is set in onSaveInstanceState or onRestoreInstanceState, and the seek happens
        // only when it is non-null. The seek applies to whatever player the view holds at that
        // point.
        viewModel.resume()
        viewModel.elapsed?.also {
            findViewById<StyledPlayerView>(R.id.video_player).player?.seekTo(it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The position goes both into the bundle, which survives process death, and into the view
        // model, which survives a rotation. With no player, 0 is saved.
        outState?.putLong(ELAPSED, findViewById<StyledPlayerView>(R.id.video_player).player?.currentPosition ?: 0)
        viewModel.elapsed = findViewById<StyledPlayerView>(R.id.video_player).player?.currentPosition ?: 0
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // getLong returns 0 when the key is absent, so elapsed becomes 0 rather than null.
        viewModel.elapsed = savedInstanceState?.getLong(ELAPSED)
    }

    override fun onStop() {
        super.onStop()
        // Releasing frees the player's decoders and network resources. The stop is reported to the
        // view model after the release.
        findViewById<StyledPlayerView>(R.id.video_player)?.player?.release()
        viewModel.onVideoStopped()
    }

    companion object {
        /**
         * These are the intent extra keys read in createViewModel; ELAPSED is the bundle key for
         * the saved position.
         */
        const val EXTRA_STREAM_ID = "stream_id"
        const val EXTRA_STREAM_URL = "stream_url"
        const val EXTRA_LIVE_VIDEO = "live_video"
        const val EXTRA_IS_VIDEO_FREE = "video_free"
        const val EXTRA_DRM_URL = "drm_url"
        const val ELAPSED = "elapsed"
    }
}
