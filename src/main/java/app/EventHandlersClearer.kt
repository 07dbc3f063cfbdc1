/*
 * When invoked, removes the handlers for every listed event from BridgeUi.
 */
package app

import app.analytics.event.BlockAction

class EventHandlersClearer(private val events: List<BlockAction>) : () -> Unit {
    override fun invoke() {
        BridgeUi.eventHandlers -= events
    }
}
