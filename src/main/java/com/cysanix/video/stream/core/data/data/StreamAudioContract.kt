/*
 * Splits live audio between a view that owns the player, notification and play controls, and a
 * presenter that gets sessions, watches calls and player states and calls back into the view.
 */
package com.cysanix.video.stream.core.data.data

import android.telephony.PhoneStateListener
import com.google.android.exoplayer2.Player

interface StreamAudioContract {
    interface View {
        fun initialiseMediaPlayer(streamUrl: String)
        fun onPlayerStateBuffering()
        fun onPlayerStateReady()
        fun onPlayerStateEnded()
        fun onSessionError(error: Throwable)
        fun onRequestRestart()
        fun onRestartSuccess(streamUrl: String)
        fun onRestartError(error: Throwable)
        fun pause()
        fun play()
        fun setNotificationStatus(res: Int)
    }

    /** Also the player's listener: it turns player states into view calls. */
    interface Presenter : Player.Listener {
        fun init(streamUrl: String?, streamId: String?)
        fun getPhoneStateListener(): PhoneStateListener
        /**
         * The view first hears onRequestRestart, then onRestartSuccess or onRestartError.
         */
        fun scheduleRestart()
        fun clear()
    }
}
