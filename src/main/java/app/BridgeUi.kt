package app

import app.bridge.errors.ContentException
import app.bridge.errors.ParseException
import app.analytics.event.BlockAction
import io.reactivex.Single
import timber.log.Timber

object BridgeUi {
    lateinit var authHandler: () -> Single<String>

    @Suppress("MemberVisibilityCanBePrivate")
    internal val eventHandlers = mutableMapOf<BlockAction, ((String) -> Unit)>()

    internal var config: String? = null

    internal var bridgeUrl: String? = null

    internal var userAgent: String? = null

    /** The app's name and download link, written into poll share messages. */
    var userFacingAppName: String? = null

    var appUniversalDownloadLink: String? = null

    /**
     * Requests an authentication token from [authHandler].
     */
    internal fun getAuthToken(): Single<String> {
        // Calling this before authHandler is assigned throws ParseException rather than
        // UninitializedPropertyAccessException.
        if (!::authHandler.isInitialized) throw ParseException()
        return authHandler.invoke()
    }

    /** Passes [entryId] to the handler registered for [event], or logs that none is registered. */
    internal fun dispatchEvent(event: BlockAction, entryId: String) = runIfConfigured {
        val eventHandler = eventHandlers[event]
        if (eventHandler != null) {
            eventHandler(entryId)
        } else {
            Timber.d("No Event handler has been registered for ${event.name}")
        }
    }

    /**
     * Throws [ContentException] unless [config] is set, otherwise runs [block].
     */
    private fun runIfConfigured(block: () -> Unit) {
        // Handlers are never looked up while config is null, so dispatch throws even when a
        // handler is registered.
        if (config == null) throw ContentException()
        block()
    }
}
