/*
 * Base TimerCallback whose cleanup and finish hooks do nothing, leaving only onTick for subclasses
 * to implement.
 */
package com.pl.library.fdp.core.timer.listener

import com.pl.library.fdp.core.timer.TimerCallback

abstract class FdpTimerManagerListener() : TimerCallback {

    override fun cleanup() {
    }

    override fun onTimerFinished() {
    }

    abstract override fun onTick(timeMillis: Long)
}
