package com.pl.library.fdp.config

/**
 * FDP SDK configuration properties
 */
data class FdpConfig(
    /**
     * URL to send events to
     */
    val eventsURL: String,
    /**
     * Duration that elapse prior starting a new session
     */
    val sessionBackgroundLifetime: Long,
    /**
     * How long the manager should wait before sending a batch of events.
     */
    val eventsSyncDelay: Long,
    /**
     * Number of retries allowed when sending events to the server
     */
    val syncRetryCount: Int,
    /**
     * Flag indicating if a live stream is enabled
     */
    val isLiveStreamEnabled: Boolean,
    /**
     * Flag that enable additional logging
     */
    val isLoggingEnabled: Boolean,
    /**
     * Server URL to get widgets configuration from
     */
    val widgetsURL: String,
    /**
     * Value indicating which consent provider shall be used
     */
    val consentManager: Int
)
