// Stand-in for the YouTube Android Player API (com.google.android.youtube.player: YouTubeBaseActivity, YouTubePlayerView,
// YouTubePlayer, YouTubeInitializationResult; a jar no registry serves). It renders and plays nothing: initialize
// hands the listener a player, as the API does where the YouTube app is present; the player keeps the video it is
// asked to load. Only the members the app calls.
package com.google.android.youtube.player

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

open class YouTubeBaseActivity : Activity()

enum class YouTubeInitializationResult { SUCCESS, SERVICE_MISSING }

interface YouTubePlayer {
    interface Provider

    interface OnInitializedListener {
        fun onInitializationSuccess(provider: Provider?, player: YouTubePlayer?, restored: Boolean)
        fun onInitializationFailure(provider: Provider?, result: YouTubeInitializationResult?)
    }

    fun loadVideo(videoId: String)
    fun play()
}

class YouTubePlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), YouTubePlayer.Provider {

    /** The player initialize hands out: it keeps the video it is asked to load and plays nothing. */
    class Player : YouTubePlayer {
        var videoId: String? = null
            private set

        override fun loadVideo(videoId: String) {
            this.videoId = videoId
        }

        override fun play() {}
    }

    val player = Player()

    /**
     * The key is ignored and success comes at once with restored always false; the API passes true
     * when the player came back from saved state.
     */
    fun initialize(apiKey: String?, listener: YouTubePlayer.OnInitializedListener) {
        listener.onInitializationSuccess(this, player, false)
    }
}
