/*
 * Adapts CountDownTimer to a shared TimerState: each tick and the finish update the state, then
 * notify the state's manager.
 */
package com.pl.library.fdp.core.timer

import android.os.CountDownTimer

/**
 * Counts a TimerState down. While the state is paused its ticks and finish are ignored, so
 * remainingMillis keeps the time that was left and the manager restarts from it on resume.
 */
internal class CountdownTicker(
    millisInFuture: Long,
    countDownInterval: Long,
    private val state: TimerState,
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        if (state.paused) return
        // Stored before notifying, so the manager reads the new value.
        state.remainingMillis = millisUntilFinished
        state.manager.onTick(millisUntilFinished)
    }

    override fun onFinish() {
        // A finish while paused leaves finished false and remainingMillis unchanged.
        if (state.paused) return
        state.remainingMillis = 0L
        // Set before onTimerFinish, so the manager already sees it.
        state.finished = true
        state.manager.onTimerFinish()
    }
}
