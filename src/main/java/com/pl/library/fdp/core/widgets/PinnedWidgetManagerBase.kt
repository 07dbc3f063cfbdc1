/*
 * Base for pinned widget managers: subclasses clear state and show a result against a
 * LifecycleOwner; tick, finish and cleanup are empty defaults to override.
 */
package com.pl.library.fdp.core.widgets

import androidx.lifecycle.LifecycleOwner
import com.pl.library.fdp.core.timer.TimerCallback

/**
 * A widget manager that pins its widget over the screen of a LifecycleOwner once the render delay
 * of its FdpTimerManager has passed (and again on each resume after that).
 */
abstract class PinnedWidgetManagerBase : TimerCallback {
    abstract fun clearState()

    abstract fun showWidget(result: FdpWidgetResult.Success, lifecycleOwner: LifecycleOwner)

    override fun onTick(timeMillis: Long) {
    }

    override fun onTimerFinished() {
    }

    override fun cleanup() {
    }
}
