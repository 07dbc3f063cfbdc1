package com.pl.library.fdp.core

import android.content.Context
import app.manager.initialise
import app.manager.FdpManager
import app.widgets.FdpWidgetProviderImpl
import com.pl.library.fdp.config.ConfigModule
import com.pl.library.fdp.config.FdpConfig
import com.pl.library.fdp.config.FdpInitialisationError
import com.pl.library.fdp.core.consent.FdpConsentManager
import com.pl.library.fdp.core.events.FdpEventTracker
import com.pl.library.fdp.core.widgets.FdpWidgetProvider
import com.pl.library.fdp.identity.data.IdentityDataModule
import com.pl.library.fdp.installation.data.InstallationDataModule
import com.pl.library.fdp.services.SharedServicesModule
import com.pl.library.fdp.widgets.data.WidgetsDataModule
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

/**
 * The Fan Data Platform
 *
 * This needs triggering from the fan app
 * Use FanDataPlatform.newSession().start(context)
 */
class FanDataPlatform {

    /**
     * Created on first access, not when start returns, so FdpManager must already hold its context
     * and config by then.
     */
    val eventTracker: FdpEventTracker by lazy {
        FdpManager.INSTANCE.createEventTracker()
    }

    /**
     * Built from FdpManager's context and config, which come from the first start call, not from
     * the builder that returned this instance.
     */
    val widgetProvider: FdpWidgetProvider by lazy {
        FdpWidgetProviderImpl(
            WidgetsDataModule.provideWidgetsRepository(context = FdpManager.INSTANCE.requireContext(), config = FdpManager.INSTANCE.requireConfig()),
            IdentityDataModule.provideIdentityRepo(context = FdpManager.INSTANCE.requireContext()),
            InstallationDataModule.provideInstallationRepo(context = FdpManager.INSTANCE.requireContext(), config = FdpManager.INSTANCE.requireConfig()),
            SharedServicesModule.provideSystemService(),
            SharedServicesModule.provideDispatcherProvider(),
            SharedServicesModule.provideLoggingService(config = FdpManager.INSTANCE.requireConfig()),
        )
    }

    /**
     * Lifetime and delay values are in seconds, matching what the builder stores after converting
     * with TimeUnit.
     */
    companion object {
        // Default value for how long the FDP is allowed to perform its syncing work in the background
        // 3 minutes
        const val DEFAULT_SESSION_BACKGROUND_LIFETIME = 180L

        // Default value for how long to wait between syncing events
        // 5 minutes
        const val DEFAULT_SYNC_DELAY_SECS = 300L

        // Default value for the number of times to retry when syncing
        const val DEFAULT_SYNC_RETRY_COUNT = 3

        private const val KEY_EVENTS_URL = "KEY_EVENTS_URL"
        private const val KEY_SESSION_BACKGROUND_LIFETIME = "KEY_SESSION_BACKGROUND_LIFETIME"
        private const val KEY_SYNC_DELAY = "KEY_SYNC_DELAY"
        private const val KEY_SYNC_RETRY = "KEY_SYNC_RETRY"
        private const val KEY_STREAM_ENABLED = "KEY_STREAM_ENABLED"
        private const val KEY_LOGGING_ENABLED = "KEY_LOGGING_ENABLED"
        private const val KEY_WIDGETS_URL = "KEY_WIDGETS_URL"
        private const val KEY_CONSENT_MANAGER = "KEY_CONSENT_MANAGER"

        @JvmStatic
        fun newSession(): Builder {
            return Builder()
        }

        class Builder {

            /**
             * Every setting is kept as a string and parsed back in start. Setting the same key
             * twice keeps the last value.
             */
            private val params = mutableMapOf<String, String>()

            /**
             * Provide a URL to send events to.
             * This must be set otherwise a FdpInitialisationError will be thrown before the SDK starts
             */
            fun setEventsURL(eventsURL: String): Builder = apply {
                params[KEY_EVENTS_URL] = eventsURL
            }

            /**
             * Specify the amount of time for which background processes such as sending events can continue for.
             *
             * @param sessionInBackgroundLifetime length of session
             * @param unit time unit
             * @return this
             */
            fun setSessionBackgroundLifetime(
                sessionInBackgroundLifetime: Long,
                unit: TimeUnit
            ): Builder {
                // toSeconds truncates, so 2 MINUTES is stored as "120" but 1500 MILLISECONDS
                // becomes "1" and anything under a second becomes "0".
                params[KEY_SESSION_BACKGROUND_LIFETIME] = unit.toSeconds(sessionInBackgroundLifetime).toString()
                return this
            }

            /**
             * Specify the amount of time to wait between sending events
             *
             * @param eventsSyncDelay amount of time to wait
             * @param unit time unit
             * @return this
             */
            fun setEventsSyncDelay(
                eventsSyncDelay: Long,
                unit: TimeUnit
            ): Builder {
                params[KEY_SYNC_DELAY] = unit.toSeconds(eventsSyncDelay).toString()
                return this
            }

            /**
             * Specify the number of times to retry syncing if an attempt is unsuccessful
             *
             * @param syncRetryCount the number of times to retry
             * @return this
             */
            fun setSyncRetryCount(syncRetryCount: Int): Builder {
                // Any Int is accepted here, including zero or negative counts.
                params[KEY_SYNC_RETRY] = syncRetryCount.toString()
                return this
            }

            /**
             * Enable a "debug" live stream of the collected events
             * This is disabled by default
             */
            fun enableLiveStream(isLiveStreamEnabled: Boolean): Builder = apply {
                // Never calling this leaves the key absent, and null.toBoolean() is false, so the
                // stream stays off.
                params[KEY_STREAM_ENABLED] = isLiveStreamEnabled.toString()
            }

            /**
             * Enable debug logging
             * This is disabled by default
             */
            fun enableLogging(isLoggingEnabled: Boolean): Builder = apply {
                params[KEY_LOGGING_ENABLED] = isLoggingEnabled.toString()
            }

            /**
             * All implementing FDP brands/apps MUST provide a consent manager
             * If this is not provided, a [FdpInitialisationError] error will be thrown before the SDK starts
             */
            fun setConsentManager(fdpConsentManager: FdpConsentManager): Builder = apply {
                // Only the ordinal is kept, so config.consentManager is an Int, and reordering the
                // enum changes what it means.
                params[KEY_CONSENT_MANAGER] = fdpConsentManager.ordinal.toString()
            }

            /**
             * Specify the url to pull widgets from (if applicable)
             */
            fun setWidgetsURL(widgetsURL: String): Builder = apply {
                params[KEY_WIDGETS_URL] = widgetsURL
            }

            /**
             * Start the FDP services
             *
             * @param context context
             * @return FanDataPlatform
             * @throws FdpInitialisationError when building the Fdp Configuration if a required parameter is missing
             */
            fun start(context: Context): FanDataPlatform {
                // Built before the first-call check, so a missing events URL or consent manager
                // throws on every start, even after setup. An unset widgets URL becomes an empty
                // string.
                val config = FdpConfig(
                    eventsURL = params[KEY_EVENTS_URL] ?: throw FdpInitialisationError("An 'events URL' must be set"),
                    sessionBackgroundLifetime = params[KEY_SESSION_BACKGROUND_LIFETIME]?.toLongOrNull() ?: DEFAULT_SESSION_BACKGROUND_LIFETIME,
                    eventsSyncDelay = params[KEY_SYNC_DELAY]?.toLongOrNull() ?: DEFAULT_SYNC_DELAY_SECS,
                    syncRetryCount = params[KEY_SYNC_RETRY]?.toIntOrNull() ?: DEFAULT_SYNC_RETRY_COUNT,
                    isLiveStreamEnabled = params[KEY_STREAM_ENABLED].toBoolean(),
                    isLoggingEnabled = params[KEY_LOGGING_ENABLED].toBoolean(),
                    widgetsURL = params[KEY_WIDGETS_URL] ?: "",
                    consentManager = params[KEY_CONSENT_MANAGER]?.toIntOrNull()
                        ?: throw FdpInitialisationError("A 'consent manager' must be selected"),
                )

                // The application context is kept, not the caller's, because FdpManager holds onto
                // it beyond this call.
                val appContext = context.applicationContext

                // Only the first start call sets up FdpManager. Later calls still validate their
                // config, but it is neither applied nor persisted.
                if (FdpManager.context == null) {
                    // Provide FdpManager with context and config from this first call and persist the config
                    FdpManager.context = appContext.applicationContext
                    FdpManager.config = config

                    // The config is persisted before the core initialisation is launched, so the
                    // sync schedulers started by it can read it.
                    ConfigModule.provideConfigStore(FdpManager.INSTANCE.requireContext()).write(config)

                    // Run the core initialisation in the FDP coroutine scope
                    SharedServicesModule.provideFdpScope(config = FdpManager.INSTANCE.requireConfig()).launch { initialise(appContext) }
                }

                // Each call returns a new instance with its own lazily created tracker and widget
                // provider.
                return FanDataPlatform()
            }
        }
    }
}
