// Stand-in for the Brightcove Player SDK's event classes (com.brightcove.player.event, not served here): Event,
// EventListener, EventType and EventEmitter, with only the members the app calls. The emitter really hands each
// emitted event to the listeners registered for its type.
package com.brightcove.player.event

import android.content.Context

open class Event(val type: String, val properties: MutableMap<String, Any?> = mutableMapOf()) {
    fun getIntegerProperty(key: String): Int = (properties[key] as? Number)?.toInt() ?: 0
}

fun interface EventListener {
    fun processEvent(event: Event)
}

object EventType {
    const val DID_SET_VIDEO = "didSetVideo"
}

/** The emitter of one player view; [context] is the view's (the catalog stand-in reads its settings through it). */
class EventEmitter(internal val context: Context) {
    private val listeners = mutableMapOf<String, MutableList<EventListener>>()

    fun on(type: String, listener: EventListener): Int {
        listeners.getOrPut(type) { mutableListOf() } += listener
        return listener.hashCode()
    }

    /** Takes off the listener that [on] registered under [token]. */
    fun off(type: String, token: Int) {
        listeners[type]?.removeAll { it.hashCode() == token }
    }

    fun emit(type: String, properties: Map<String, Any?> = emptyMap()) {
        val event = Event(type, properties.toMutableMap())
        listeners[type].orEmpty().toList().forEach { it.processEvent(event) }
    }
}
