/*
 * When invoked, installs the given token supplier as BridgeUi's global authHandler.
 */
package app

import io.reactivex.Single

class AuthHandlerSetter(private val handler: () -> Single<String>) : () -> Unit {
    override fun invoke() { BridgeUi.authHandler = handler }
}
