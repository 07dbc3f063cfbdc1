/*
 * Lifecycle observer with handlers for the stop, resume and pause events of the owner it is
 * registered on. The pause handler samples the current wall-clock time.
 */
package com.cysanix.tracker.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class ViewPagerScreenTrackingObserver: LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        throw NullPointerException()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        throw NullPointerException()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        val currentTimestamp = System.currentTimeMillis()
        throw NullPointerException()
    }
}
