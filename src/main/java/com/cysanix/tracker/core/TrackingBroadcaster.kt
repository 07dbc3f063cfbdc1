/*
 * A stateless pass-through: each event goes straight to Tracker.manager.publish on the caller's
 * thread.
 */
package com.cysanix.tracker.core

import app.tracking.event.Event2

/** Sends tracking events to the app's tracker bus (Tracker.manager), which hands them to every tracker. */
class TrackingBroadcaster {
    fun broadcast(event: Event2) {
        Tracker.manager.publish(event)
    }
}
