package com.cysanix.tracker.core

import app.tracking.CompositeTracker
import app.tracking.EventBus
import kotlin.jvm.functions.Function0

object Tracker {
    lateinit var trackingManager: CompositeTracker
    private val managerLazy = lazy(ManagerFactory::invoke)
    /**
     * The bus is built on the first getManager call, and every later call returns that same
     * instance.
     */
    @get:JvmName("managerInstance")
    private val manager: EventBus by managerLazy

    fun getManager(): EventBus = manager

    object ManagerFactory : Function0<EventBus> {
        override fun invoke(): EventBus = EventBus()
    }
}
