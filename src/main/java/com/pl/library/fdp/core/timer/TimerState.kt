/*
 * Plain mutable holder of one timer's countdown state; it runs no logic and starts with no time
 * left.
 */
package com.pl.library.fdp.core.timer

import android.os.CountDownTimer

/**
 * The countdown of one FdpTimerManager: the running ticker, the time left and whether it is
 * paused (owner stopped) or finished.
 */
internal class TimerState(val manager: FdpTimerManager) {
    var finished = false
    var paused = false
    var countDownTimer: CountDownTimer? = null
    var remainingMillis = 0L
    /**
     * One tick every 1000 ms.
     */
    val intervalMillis = 1000L
}
