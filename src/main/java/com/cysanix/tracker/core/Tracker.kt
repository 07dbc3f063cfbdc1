/*
 * Singleton holding one lazily built EventBus for the whole process, plus a lateinit
 * CompositeTracker callers must assign.
 */
package com.cysanix.tracker.core

import app.tracking.CompositeTracker
import app.tracking.EventBus

object Tracker {
    lateinit var trackingManager: CompositeTracker
    private val managerLazy = lazy(ManagerFactory::invoke)
    val manager: EventBus by managerLazy

    object ManagerFactory : () -> EventBus {
        override fun invoke(): EventBus = EventBus()
    }
}
