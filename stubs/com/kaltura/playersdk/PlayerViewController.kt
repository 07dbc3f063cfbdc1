// Stand-in for the Kaltura Player SDK's com.kaltura.playersdk.PlayerViewController (the SDK is not served): a plain
// view that keeps the configuration it is given and its listeners. It plays nothing by itself: it stays in
// KPlayerState.UNKNOWN until a caller reports a state through setPlayerState (as the real player does while it plays).
package com.kaltura.playersdk

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.kaltura.playersdk.events.KPEventListener
import com.kaltura.playersdk.events.KPlayerState
import com.kaltura.playersdk.players.KMediaControl

class PlayerViewController @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val listeners = mutableListOf<KPEventListener>()

    var activity: Activity? = null
        private set
    var config: KPPlayerConfig? = null
        private set
    var state: KPlayerState = KPlayerState.UNKNOWN
        private set
    var currentPlaybackTime: Float = 0f
    var durationSec: Float = 0f

    val mediaControl: KMediaControl = object : KMediaControl {
        // Here pause only turns a PLAYING state into PAUSED and notifies the listeners, while in
        // the SDK it pauses the playing media.
        override fun pause() {
            if (state == KPlayerState.PLAYING) setPlayerState(KPlayerState.PAUSED)
        }
    }

    fun loadPlayerIntoActivity(activity: Activity?) {
        this.activity = activity
    }

    fun initWithConfiguration(config: KPPlayerConfig) {
        this.config = config
    }

    fun addEventListener(listener: KPEventListener) {
        listeners += listener
    }

    fun setPlayerState(state: KPlayerState) {
        this.state = state
        listeners.toList().forEach { it.onKPlayerStateChanged(this, state) }
    }
}
