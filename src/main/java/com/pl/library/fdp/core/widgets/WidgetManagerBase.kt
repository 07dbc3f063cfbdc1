/*
 * Base for context-shown widget managers: subclasses clear state and show a result; the timer
 * callbacks default to doing nothing unless overridden.
 */
package com.pl.library.fdp.core.widgets

import android.content.Context
import com.pl.library.fdp.core.timer.TimerCallback

/**
 * A widget manager that shows its widget from a Context (an activity) once the render delay of
 * its FdpTimerManager has passed.
 */
abstract class WidgetManagerBase : TimerCallback {
    abstract fun clearState()

    abstract fun showWidget(result: FdpWidgetResult.Success, context: Context)

    override fun onTick(timeMillis: Long) {
    }

    override fun onTimerFinished() {
    }

    override fun cleanup() {
    }
}
