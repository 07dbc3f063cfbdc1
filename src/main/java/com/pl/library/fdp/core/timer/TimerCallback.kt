/*
 * Receives each tick's time in ms, the finish, and a cleanup request.
 */
package com.pl.library.fdp.core.timer

/**
 * What FdpTimerManager reports to: the widget managers (which act on the finished delay) or an
 * FdpTimerManagerListener.
 */
interface TimerCallback {
    fun onTick(timeMillis: Long)

    fun onTimerFinished()

    fun cleanup()
}
