/*
 * Acts as a hand-written dependency container for the events layer, where each provide function
 * assembles one service from the shared, config, identity and installation modules. The database,
 * session service, events API and consent service are built on first request and cached in
 * lateinit fields, so the context and config of that first call fix them for the process.
 * Schedulers, sync services and the record repository are built fresh on every call but reuse
 * those cached pieces. Anything that reaches the API needs a stored config with an events URL.
 */
package com.pl.library.fdp.events.data

import android.content.Context

import app.events.json.AttributeDtoAdapter
import app.records.sync.EventsSyncScheduler
import app.records.sync.EventsSyncService
import app.records.sync.RecordsSyncScheduler
import app.records.sync.RecordsSyncService
import app.audit.records.AuditRecordsRepositoryImpl

import com.squareup.moshi.Moshi

import com.pl.library.fdp.config.ConfigModule
import com.pl.library.fdp.config.FdpConfig
import com.pl.library.fdp.config.FdpInitialisationError
import com.pl.library.fdp.core.consent.FdpConsentManager
import com.pl.library.fdp.data.SharedDataModule
import com.pl.library.fdp.events.data.api.EventsApi
import com.pl.library.fdp.events.data.consent.ConsentService
import com.pl.library.fdp.events.data.database.FdpDatabase
import com.pl.library.fdp.events.data.network.dtos.AttributeDto
import com.pl.library.fdp.events.data.records.AuditRecordsRepository
import com.pl.library.fdp.events.data.session.AppSessionService
import com.pl.library.fdp.events.data.session.SessionService
import com.pl.library.fdp.identity.data.IdentityDataModule
import com.pl.library.fdp.installation.data.InstallationDataModule
import com.pl.library.fdp.services.SharedServicesModule
import com.pl.library.fdp.services.sync.SyncScheduler
import com.pl.library.fdp.services.sync.SyncService

import androidx.room.Room
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

import fdp.sdk.core.events.internal.data.consent.ManagedConsentService
import fdp.events.consent.OptInConsentService

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

object EventsDataModule {

    /**
     * Cached Room instance, set once by provideDatabase and reused by every DAO lookup here.
     */
    private lateinit var database: FdpDatabase

    /**
     * Cached session service, so every record repository built here receives the same instance.
     */
    private lateinit var sessionService: SessionService

    /**
     * Cached Retrofit proxy; it stays unset if building it throws, so a later call tries again.
     */
    private lateinit var eventsApiService: EventsApi

    /**
     * Cached consent service; the consent manager value seen on the first call decides its type
     * for good.
     */
    private lateinit var consentService: ConsentService

    /**
     * Returns the cached service when present; otherwise builds one over a new record repository,
     * shared preferences, logging and the FDP coroutine scope. consentManager is compared as an
     * Int against the OptIn ordinal, so any other value, known or not, selects
     * ManagedConsentService.
     */
    fun provideConsentService(context: Context, config: FdpConfig) : ConsentService {
        // The OptIn consent manager selects the opt-in consent service, TCF the managed one
        if (::consentService.isInitialized.not()) consentService = if (config.consentManager == FdpConsentManager.OptIn.ordinal) {
            OptInConsentService(
                auditRecordsRepository = provideRecordRepository(context, config),
                sharedPreferences = SharedDataModule.provideSharedPreferences(context),
                loggingService = SharedServicesModule.provideLoggingService(config),
                fdpScope = SharedServicesModule.provideFdpScope(config)
            )
        } else {
            ManagedConsentService(
                recordsRepo = provideRecordRepository(context, config),
                sharedPrefs = SharedDataModule.provideSharedPreferences(context),
                loggingService = SharedServicesModule.provideLoggingService(config),
                coroutineScope = SharedServicesModule.provideFdpScope(config)
            )
        }
        return consentService
    }

    /**
     * The database file is created with the context of the first call; contexts passed later are
     * ignored.
     */
    fun provideDatabase(context: Context): FdpDatabase {
        if (EventsDataModule::database.isInitialized.not()) {
            database = Room.databaseBuilder(
                context,
                FdpDatabase::class.java,
                "fanDataPlatform.db"
            ).build()
        }

        return database
    }

    /**
     * Returns a new scheduler on every call; nothing here is cached.
     */
    fun provideEventsSyncScheduler(context: Context, config: FdpConfig): SyncScheduler {
        return EventsSyncScheduler(
            context,
            ConfigModule.provideConfigStore(context),
            SharedServicesModule.provideSystemService(),
            SharedServicesModule.provideLoggingService(config)
        )
    }

    /**
     * Builds a new sync service each call over the cached database DAOs and API, and throws
     * FdpInitialisationError through provideEventsApiService when no events URL is stored.
     */
    fun provideEventsSyncService(context: Context, config: FdpConfig): SyncService {
        return EventsSyncService(
            provideDatabase(context).sessionDao(),
            provideDatabase(context).eventsDao(),
            provideDatabase(context).attributesDao(),
            IdentityDataModule.provideIdentityRepo(context),
            provideEventsApiService(context, config),
            InstallationDataModule.provideInstallationRepo(context, config),
            SharedServicesModule.provideLoggingService(config)
        )
    }

    /**
     * Returns a new repository each call, but its DAO and session service are the cached ones, so
     * all repositories share storage and session. Each one also gets its own new records
     * scheduler.
     */
    fun provideRecordRepository(context: Context, config: FdpConfig): AuditRecordsRepository {
        return AuditRecordsRepositoryImpl(
            syncScheduler = provideRecordsSyncScheduler(context, config),
            auditRecordDao = provideDatabase(context).auditRecordDao(),
            sessionService = provideSessionService(context, config),
            systemService = SharedServicesModule.provideSystemService(),
            loggingService = SharedServicesModule.provideLoggingService(config)
        )
    }

    /**
     * Unlike the events scheduler, this one is built without the system service.
     */
    fun provideRecordsSyncScheduler(context: Context, config: FdpConfig): SyncScheduler {
        return RecordsSyncScheduler(
            context,
            ConfigModule.provideConfigStore(context),
            SharedServicesModule.provideLoggingService(config)
        )
    }

    /**
     * Follows the same reuse and failure rules as provideEventsSyncService, but needs only the API
     * and the audit record DAO.
     */
    fun provideRecordsSyncService(context: Context, config: FdpConfig): SyncService {
        return RecordsSyncService(
            provideEventsApiService(context, config),
            provideDatabase(context).auditRecordDao(),
            IdentityDataModule.provideIdentityRepo(context),
            InstallationDataModule.provideInstallationRepo(context, config),
            SharedServicesModule.provideLoggingService(config)
        )
    }

    fun provideSessionService(context: Context, config: FdpConfig): SessionService {
        // Only the first call's context and config reach AppSessionService; arguments passed later
        // are ignored.
        if (EventsDataModule::sessionService.isInitialized.not())
            sessionService = AppSessionService(
                provideDatabase(context).sessionDao(),
                SharedServicesModule.provideSystemService(),
                SharedServicesModule.provideLifecycleService(),
                SharedServicesModule.provideLoggingService(config),
                ConfigModule.provideConfigStore(context),
                SharedServicesModule.provideFdpScope(config)
            )
        return sessionService
    }

    // Throws FdpInitialisationError when the stored config has no events URL
    private fun provideEventsApiService(context: Context, config: FdpConfig) : EventsApi {
        // On the first call it builds an OkHttp client, a Moshi copy and a Retrofit instance, then
        // caches the generated proxy.
        if (EventsDataModule::eventsApiService.isInitialized.not()) {
            val logging = HttpLoggingInterceptor(ConfigLogger(config))
            // BODY level sends request and response headers and bodies to ConfigLogger, and so to
            // the info log.
            logging.level = HttpLoggingInterceptor.Level.BODY
            val client = OkHttpClient.Builder()
                .addInterceptor(logging)
                .build()

            // newBuilder keeps the shared adapters, so the adapter added below leaves the shared
            // Moshi instance unchanged.
            val moshiBuilder =
                SharedDataModule.provideMoshi()
                    .newBuilder() // make a builder version of instance
            // Routes AttributeDto values through the custom adapter in request and response
            // bodies.
            moshiBuilder.add(AttributeDto::class.java, AttributeDtoAdapter())
            val moshi: Moshi = moshiBuilder.build()

            // A missing stored config and a null eventsURL both end here; throwing before
            // assignment keeps the field unset.
            val url = ConfigModule.provideConfigStore(context)
                .read()?.eventsURL ?: throw FdpInitialisationError()
            val retrofitBuilder = Retrofit.Builder()
            retrofitBuilder.baseUrl(url)
            retrofitBuilder.addConverterFactory(MoshiConverterFactory.create(moshi))
            retrofitBuilder.client(client)
            val retrofit = retrofitBuilder.build()

            // Retrofit generates the implementation from the annotated interface methods.
            eventsApiService = retrofit.create(EventsApi::class.java)
        }
        return eventsApiService
    }
}
