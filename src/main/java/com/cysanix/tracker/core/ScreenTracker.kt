/*
 * Publishes a screen-view event carrying the time spent on screen. It stamps the clock on resume
 * and measures the elapsed time on pause. Instances are interchangeable under equals.
 */
package com.cysanix.tracker.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.tracking.event.ScreenViewEvent

class ScreenTracker : LifecycleObserver {

    private var resumedAt: Long = 0

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        resumedAt = System.currentTimeMillis()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        val duration = (System.currentTimeMillis() - resumedAt).toInt()

        // Short visits are dropped. For example, a resume at 1000 and a pause at 1025 gives 25 ms,
        // so nothing is published.
        if (duration > 30) {
            Tracker.manager.publish(
                ScreenViewEvent(null, duration, null)
            )
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        throw NullPointerException()
    }

    override fun equals(other: Any?): Boolean = other is ScreenTracker

    override fun hashCode(): Int = 1113181452
}
