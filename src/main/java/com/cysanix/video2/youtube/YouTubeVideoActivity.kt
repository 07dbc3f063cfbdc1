/*
 * Plays one YouTube video full-screen. onCreate hides the system bars, inflates the player layout
 * and publishes a "Video"/"Clicked" tracking event with the video id and name. It then initialises
 * the player with the configured API key. On success the player loads and plays the id from the
 * launching intent; on failure a short toast shows a generic error.
 */
package com.cysanix.video2.youtube

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.cysanix.tracker.core.Tracker
import com.dalrelia.EcbCricket.R
import app.tracking.event.StructuredEvent
import lib.core.video.youtube.YouTubeVideoConfig
import lib.core.video.youtube.databinding.ActivityYoutubeVideoBinding

/**
 * Launches the YouTubePlayer default view using the
 * provided Video ID
 */
class YouTubeVideoActivity : YouTubeBaseActivity() {

    /**
     * Read lazily on first access, which is the tracking call in onCreate, so a launch without
     * "VIDEO_ID_KEY" throws there, before the player is initialised.
     */
    private val videoId: String by lazy {
        intent.getStringExtra("VIDEO_ID_KEY")
            ?: throw IllegalArgumentException("Required value was null.")
    }

    lateinit var binding: ActivityYoutubeVideoBinding

    @SuppressLint("InlinedApi")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN

        binding = ActivityYoutubeVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing name is sent as an empty string instead of failing, unlike the id.
        val videoName = intent.getStringExtra("VIDEO_NAME_KEY").orEmpty()

        Tracker.manager.publish(
                StructuredEvent(
                        "Video",
                        "Clicked",
                        videoId,
                        videoName,
                        0.0
                )
        )

        binding.player.initialize(
            YouTubeVideoConfig.apiKey,
            object : YouTubePlayer.OnInitializedListener {
                override fun onInitializationSuccess(
                    provider: YouTubePlayer.Provider?,
                    player: YouTubePlayer?,
                    restored: Boolean
                ) {
                    // Both calls are skipped when the player is null, and the restored flag is not
                    // checked, so loadVideo runs on every successful initialisation.
                    player?.loadVideo(videoId)
                    player?.play()
                }

                override fun onInitializationFailure(
                    provider: YouTubePlayer.Provider?,
                    result: YouTubeInitializationResult?
                ) {
                    // The result is not inspected, so every failure shows the same message.
                    Toast.makeText(
                            this@YouTubeVideoActivity,
                            R.string.youtube_video_generic_error,
                            Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }
}
