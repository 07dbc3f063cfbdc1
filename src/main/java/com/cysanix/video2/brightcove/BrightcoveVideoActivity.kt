package com.cysanix.video2.brightcove

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.tracking.event.BroadcastAudioVisual
import app.brightcove.video.ActivityEventHandler
import app.brightcove.video.BrightcoveConfig
import app.base.video.brightcove.CastSessionStartedListener
import app.base.video.brightcove.DidSetVideoListener
import app.brightcove.video.VideoViewModel
import app.base.video.brightcove.loadVideoContinuation
import app.util.toFormattedString
import app.base.video.brightcove.databinding.ActivityBrightcoveVideoBinding
import app.core.event.EventObserver
import app.core.util.ViewUtils
import cast.plugin.CastPlugin
import com.brightcove.player.appcompat.BrightcovePlayerActivity
import com.brightcove.player.event.EventType
import com.brightcove.player.pictureinpicture.PictureInPictureManager
import com.cysanix.tracker.core.Tracker
import com.dalrelia.EcbCricket.R
import java.util.Date
import kotlinx.coroutines.launch

/**
 * Full-screen Brightcove player for the id passed under the "VIDEO_ID_KEY" extra. Playback is
 * reported to Tracker on stop and when a new intent replaces the video.
 */
class BrightcoveVideoActivity : BrightcovePlayerActivity() {

    companion object {
        private const val INITIAL_VALUE = 0
    }

    private val viewModel: VideoViewModel by viewModels { defaultViewModelProviderFactory }

    lateinit var binding: ActivityBrightcoveVideoBinding

    var sessionId: String? = null

    fun loadVideo(videoId: String) {
        ViewUtils.setVisible(binding.loadingSpinner, true, false)
        val videoViewModel = viewModel
        val eventEmitter = binding.playerView.eventEmitter
        // The load runs in the view model's scope, so it survives activity recreation on
        // configuration changes.
        videoViewModel.viewModelScope.launch {
            loadVideoContinuation(videoId, eventEmitter!!, videoViewModel)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(window.decorView) {
            // Sticky immersive mode hides the status and navigation bars. They reappear on a swipe
            // and then hide again automatically.
            systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }

        binding = ActivityBrightcoveVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Unregistered in onDestroy. The picture-in-picture callbacks below forward to this
        // registration.
        PictureInPictureManager.getInstance().registerActivity(this, binding.playerView)

        with(binding.playerView) {
            finishInitialization()

            enterFullScreen()

            with(binding.playerView.analytics) {
                account = BrightcoveConfig.credentials.accountId
                destination = BrightcoveConfig.credentials.domain
            }

            // Cast setup and the cast menu are skipped unless BrightcoveConfig is initialized.
            if (BrightcoveConfig.initialized) {
                CastPlugin(
                    CastPlugin.PluginConfig(eventEmitter, this@BrightcoveVideoActivity).apply {
                        autoPlay = true
                        controlsEnabled = false
                    }
                )
                eventEmitter?.on(
                    "castSessionStarted",
                    CastSessionStartedListener(this@BrightcoveVideoActivity)
                )
            }
        }


        // Throws IllegalArgumentException if the activity was started without a video id.
        val videoId: String = requireNotNull(intent.getStringExtra("VIDEO_ID_KEY"))

        loadVideo(videoId)
        viewModel.videoState.observe(this, EventObserver(ActivityEventHandler(this)))

    }

    /**
     * Leaving full screen closes the activity instead of showing a windowed player.
     */
    override fun exitFullScreen() {
        finish()
    }

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        if (BrightcoveConfig.initialized) {
            val castTag = CastPlugin.TAG
            menuInflater.inflate(R.menu.cast_menu, menu)
            com.google.android.gms.cast.framework.CastButtonFactory.setUpMediaRouteButton(applicationContext, menu, R.id.media_route_menu_item)
        }

        return true
    }

    public override fun onDestroy() {
        super.onDestroy()
        PictureInPictureManager.getInstance().unregisterActivity(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The outgoing video is reported before the session id is cleared and the player reset, so
        // the event still carries them.
        trackPlayback()
        sessionId = null

        binding.playerView.stopPlayback()
        binding.playerView.clear()

        val videoId = requireNotNull(intent.getStringExtra("VIDEO_ID_KEY"))
        loadVideo(videoId)
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        PictureInPictureManager.getInstance().onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        PictureInPictureManager.getInstance().onUserLeaveHint()
    }

    override fun onResume() {
        super.onResume()
        binding.playerView.start()
        binding.playerView.eventEmitter?.on(EventType.DID_SET_VIDEO, DidSetVideoListener(this))
    }

    override fun onStop() {
        // Runs before the superclass stop, so the player's position is read first.
        trackPlayback()
        super.onStop()
    }

    fun trackPlayback() {
        val currentVideo = binding.playerView.currentVideo
        // Nothing is published until playback has moved past position 0 with a video set.
        if (binding.playerView.currentPosition > 0 && currentVideo != null) {
            // A missing session id is sent as an empty string. The timestamp uses the current time
            // with a literal Z suffix.
            Tracker.manager.publish(
                BroadcastAudioVisual(
                    currentVideo.id,
                    "Brightcove",
                    currentVideo.name,
                    "Video",
                    currentVideo.duration.toLong(),
                    sessionId ?: "",
                    Date().toFormattedString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                    0L,
                    binding.playerView.currentPosition.toLong()
                )
            )
        }
    }

}
