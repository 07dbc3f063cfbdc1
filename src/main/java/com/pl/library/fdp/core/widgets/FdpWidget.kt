/*
 * Base for dialog-style widget managers: subclasses clear state and show a successful result,
 * while the timer callbacks default to doing nothing unless overridden.
 */
package com.pl.library.fdp.core.widgets

import androidx.fragment.app.FragmentManager
import com.pl.library.fdp.core.timer.TimerCallback

/**
 * A widget manager that shows its widget as a dialog through a FragmentManager once the render
 * delay of its FdpTimerManager has passed.
 */
abstract class FdpWidget : TimerCallback {
    abstract fun clearState()

    abstract fun showWidget(result: FdpWidgetResult.Success, fm: FragmentManager)

    override fun onTick(timeMillis: Long) {
    }

    override fun onTimerFinished() {
    }

    override fun cleanup() {
    }
}
