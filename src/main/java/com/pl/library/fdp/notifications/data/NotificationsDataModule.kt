/*
 * Service locator that builds the notification token and consent objects on first request and
 * caches them in nullable fields. Every provider returns the cached instance if there is one, so
 * the context and config of later calls are ignored. The token repository needs a Retrofit API
 * service whose base URL comes from the stored config. Building it throws FdpInitialisationError
 * when that config is missing, and nothing is cached then. Consent and token managers share one
 * FCMTokenStoreManager. The consent repository starts listening for changes when it is first
 * built.
 */
package com.pl.library.fdp.notifications.data

import android.content.Context

import com.pl.library.fdp.config.ConfigModule
import com.pl.library.fdp.config.FdpConfig
import com.pl.library.fdp.config.FdpInitialisationError
import com.pl.library.fdp.data.SharedDataModule
import com.pl.library.fdp.identity.data.IdentityDataModule
import com.pl.library.fdp.identity.data.repositories.IdentityRepository
import com.pl.library.fdp.installation.data.InstallationDataModule
import com.pl.library.fdp.installation.data.repositories.InstallationRepository
import com.pl.library.fdp.notifications.data.network.NotificationTokenApiService
import com.pl.library.fdp.notifications.data.repositories.NotificationConsentRepository
import com.pl.library.fdp.notifications.data.repositories.NotificationConsentRepositoryImpl
import com.pl.library.fdp.notifications.data.repositories.NotificationTokenRepository
import com.pl.library.fdp.notifications.data.repositories.NotificationTokenRepositoryImpl
import com.pl.library.fdp.services.SharedServicesModule
import com.pl.library.fdp.services.concurrency.DispatcherProvider
import com.pl.library.fdp.services.logging.LoggingService
import com.pl.library.fdp.services.notification.FCMTokenStoreManager
import com.pl.library.fdp.services.notification.FCMTokenStoreManagerImpl
import com.pl.library.fdp.services.notification.NotificationServiceProvider

import kotlinx.coroutines.CoroutineScope

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal object NotificationsDataModule {

    /**
     * Looks up the logging service again for each logged line.
     */
    private fun logInfo(
        config: FdpConfig,
        message: String
    ) = SharedServicesModule.provideLoggingService(config).logI(message)

    /**
     * Each field is null until its provider first runs, then holds the same instance for the life
     * of the process.
     */
    private var notificationTokenApiService: NotificationTokenApiService? = null
    private var fCMTokenStoreManager: FCMTokenStoreManager? = null
    private var notificationConsentRepository: NotificationConsentRepository? = null
    private var notificationTokenManager: NotificationTokenManager? = null
    private var notificationTokenRepository: NotificationTokenRepository? = null

    /**
     * Used only by provideNotificationTokensRepository.
     */
    private fun provideNotificationTokensApiService(
        context: Context,
        config: FdpConfig
    ): NotificationTokenApiService = notificationTokenApiService ?: run {
        Retrofit.Builder().run {
            // BODY level sends request and response headers and bodies to the FDP logging service.
            val logging = HttpLoggingInterceptor { logInfo(config, it) }.apply {
                level = HttpLoggingInterceptor.Level.BODY
            }
            val configStore = ConfigModule.provideConfigStore(context)
            // The base URL is eventsURL from the stored config. If no config is stored, or the
            // field is null, this throws before anything is cached, so a later call tries again.
            // Retrofit rejects a base URL that does not end in "/".
            val url = configStore.read()?.eventsURL ?: throw FdpInitialisationError()

            baseUrl(url)

            // newBuilder().build() gives a separate Moshi instance with the shared one's adapters.
            addConverterFactory(
                MoshiConverterFactory.create(SharedDataModule.provideMoshi().newBuilder().build())
            )

            client(OkHttpClient.Builder().addInterceptor(logging).build())

            // Cached only after Retrofit has built the service.
            build().create(NotificationTokenApiService::class.java).also {
                notificationTokenApiService = it
            }
        }
    }

    fun provideFCMTokenStoreManager(
        context: Context
    ): FCMTokenStoreManager = fCMTokenStoreManager ?: FCMTokenStoreManagerImpl(context).also { fCMTokenStoreManager = it }

    fun provideNotificationConsentRepository(
        context: Context,
        config: FdpConfig
    ): NotificationConsentRepository = notificationConsentRepository ?: run {
        // Gets the same FCMTokenStoreManager as the token manager.
        NotificationConsentRepositoryImpl(
            sharedPreferences = SharedDataModule.provideSharedPreferences(context),
            scope = SharedServicesModule.provideFdpScope(config),
            fcmTokenStoreManager = provideFCMTokenStoreManager(context)
        ).also {
            // Listening starts before the instance is cached, and only once, because later calls
            // return the cached repository.
            it.listenToConsentChanges()
            notificationConsentRepository = it
        }
    }

    fun provideNotificationTokenManager(
        config: FdpConfig,
        context: Context
    ): NotificationTokenManager = notificationTokenManager ?: run {
        // Building the consent repository first also starts its change listener if it has not
        // started yet.
        val consentRepository: NotificationConsentRepository =
            provideNotificationConsentRepository(context, config)
        val fdpScope: CoroutineScope = SharedServicesModule.provideFdpScope(config)
        val loggingService: LoggingService = SharedServicesModule.provideInternalLoggingService(config)
        val tokenStoreManager: FCMTokenStoreManager = provideFCMTokenStoreManager(context)
        // Dependencies are set as properties after construction. The instance is cached only after
        // all four are set.
        NotificationTokenManagerImpl().also {
            it.consentRepository = consentRepository
            it.fdpScope = fdpScope
            it.loggingService = loggingService
            it.tokenStoreManager = tokenStoreManager
            notificationTokenManager = it
        }
    }

    fun provideNotificationTokensRepository(
        context: Context,
        config: FdpConfig
    ): NotificationTokenRepository = notificationTokenRepository ?: run {
        // Can throw FdpInitialisationError, and then no repository is cached.
        val apiService: NotificationTokenApiService = provideNotificationTokensApiService(context, config)
        val dispatcherProvider: DispatcherProvider = SharedServicesModule.provideDispatcherProvider()
        val notificationServiceProvider: NotificationServiceProvider =
            SharedServicesModule.provideNotificationsServiceProvider(context)
        val identityRepository: IdentityRepository = IdentityDataModule.provideIdentityRepo(context)
        val installationRepository: InstallationRepository = InstallationDataModule.provideInstallationRepo(
            context,
            config
        )
        val loggingService: LoggingService = SharedServicesModule.provideInternalLoggingService(config)
        // Properties are filled in before the instance is cached, so callers never get a partly
        // set up repository.
        NotificationTokenRepositoryImpl().also {
            it.apiService = apiService
            it.dispatcherProvider = dispatcherProvider
            it.notificationServiceProvider = notificationServiceProvider
            it.identityRepository = identityRepository
            it.installationRepository = installationRepository
            it.loggingService = loggingService
            notificationTokenRepository = it
        }
    }
}
