/*
 * When invoked, stores handler for event in BridgeUi, replacing any handler already there.
 */
package app

import app.analytics.event.BlockAction

class EventHandlerRegistrar(
    private val handler: (String) -> Unit,
    private val event: BlockAction
) : () -> Unit {
    override fun invoke() {
        BridgeUi.eventHandlers[event] = handler
    }
}
