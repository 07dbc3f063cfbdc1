// Stand-in for the YouTube Android Player API (com.google.android.youtube.player: YouTubeBaseActivity, YouTubePlayerView,
// YouTubePlayer, YouTubeInitializationResult; a jar no registry serves). It renders and plays nothing: the player
// service is not on this machine, so initialize always reports SERVICE_MISSING to the listener, as the API does
// where the YouTube app is absent. Only the members the app calls.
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

    fun initialize(apiKey: String?, listener: YouTubePlayer.OnInitializedListener) {
        listener.onInitializationFailure(this, YouTubeInitializationResult.SERVICE_MISSING)
    }
}
