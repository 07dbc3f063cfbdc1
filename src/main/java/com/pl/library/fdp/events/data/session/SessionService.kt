package com.pl.library.fdp.events.data.session

/**
 * Manages app sessions and notifies registered observers when a new session starts.
 */
interface SessionService {

    suspend fun startNewSession(): String

    suspend fun loadCurrentSessionId(): String?

    fun register(observer: SessionObserver)

    fun unregister(observer: SessionObserver)

    /**
     * Implementations receive these from lifecycle events rather than direct calls, hence the
     * suppression.
     */
    @Suppress("Unused")
    fun onAppBackgrounded()

    @Suppress("Unused")
    fun onAppForegrounded()

}
