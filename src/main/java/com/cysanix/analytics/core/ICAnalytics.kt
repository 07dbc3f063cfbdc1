/*
 * Sets up analytics once per process. init stores the client, device and version ids, the
 * dispatchers and a token callback, then builds an AnalyticsRepository over a Retrofit
 * AnalyticsService whose OkHttp client is derived from the shared one and carries the credential
 * headers. The three use cases are created lazily from that repository. Every other member reads
 * lateinit state, so init must run first; otherwise Kotlin throws
 * UninitializedPropertyAccessException.
 */
package com.cysanix.analytics.core

import com.cysanix.analytics.core.data.AnalyticsRepository
import com.cysanix.analytics.core.data.AnalyticsService
import com.cysanix.analytics.core.domain.AnalyticsDataSource
import com.cysanix.analytics.core.domain.usecase.SendAnalyticsEventsUseCase
import com.cysanix.analytics.core.domain.usecase.SendBatchEventsUseCase
import com.cysanix.analytics.core.domain.usecase.SendSingleEventUseCase

import app.bridge.extensions.withBearerPrefix
import app.core.CoroutineDispatchers
import app.network.client.HttpClientHolder

import kotlinx.coroutines.withContext

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ICAnalytics {
    private lateinit var clientId: String
    private lateinit var deviceId: String
    private lateinit var appVersion: String
    private lateinit var coroutineDispatchers: CoroutineDispatchers
    private lateinit var authTokenHandler: suspend () -> String?

    lateinit var analyticsDataSource: AnalyticsDataSource
        /**
         * Only init assigns it; other code can read the repository but not replace it.
         */
        private set

    /**
     * Built on first access from whatever analyticsDataSource holds at that moment; a later init
     * call swaps the data source but not a use case already created.
     */
    val sendSingleEventUseCase by lazy {
        SendSingleEventUseCase(analyticsDataSource)
    }

    val sendBatchEventsUseCase by lazy {
        SendBatchEventsUseCase(analyticsDataSource)
    }

    val sendAnalyticsEventsUseCase by lazy {
        SendAnalyticsEventsUseCase(analyticsDataSource)
    }

    /**
     * Each call reassigns every field. baseUrl's default is chosen from isStage, so passing an
     * explicit baseUrl leaves isStage with no effect.
     */
    fun init(
        clientId: String,
        deviceId: String,
        appVersion: String,
        coroutineDispatchers: CoroutineDispatchers,
        isStage: Boolean,
        baseUrl: String = if (isStage) "https://ctr-stage.analytics.example" else "https://ctr.analytics.example",
        credentials: AnalyticsCredentials,
        authTokenHandler: suspend () -> String?,
    ) {
        this.clientId = clientId
        this.deviceId = deviceId
        this.appVersion = appVersion
        this.authTokenHandler = authTokenHandler
        ICAnalytics.coroutineDispatchers = coroutineDispatchers
        // Assigned after the other fields, and the Retrofit service is built eagerly here, so
        // HttpClientHolder.client must already be set or its !! throws NullPointerException.
        analyticsDataSource =
            AnalyticsRepository(
                getAnalyticsService(
                    baseUrl = baseUrl,
                    credentials = credentials,
                ),
                coroutineDispatchers,
            )
    }

    internal fun getDeviceId(): String {
        return deviceId
    }

    internal fun getClientId(): String {
        return clientId
    }

    internal fun getAppVersion(): String {
        return appVersion
    }

    internal fun getCoroutineDispatchers(): CoroutineDispatchers {
        return coroutineDispatchers
    }

    internal fun getAuthTokenHandler(): suspend () -> String? {
        return authTokenHandler
    }

    /**
     * A null token from the handler returns null and gets no Bearer prefix; the handler runs on the
     * io dispatcher.
     */
    suspend fun handleAuthTokenRequest(): String? {
        // withContext suspends the caller until the handler finishes, then resumes on the caller's
        // own context with the result.
        return withContext(getCoroutineDispatchers().io) {
            getAuthTokenHandler()()?.let { it.withBearerPrefix() }
        }
    }

    internal fun getAnalyticsService(
        baseUrl: String,
        credentials: AnalyticsCredentials,
    ): AnalyticsService {
        val interceptors: List<Interceptor> = listOf(CredentialsInterceptor(credentials))
        // Extend the shared default client only when extra interceptors are present
        val client: OkHttpClient =
            if (interceptors.isNotEmpty()) {
                // newBuilder derives a separate client from the shared one, so these interceptors apply only
                // here and the shared client stays unchanged.
                val clientBuilder = HttpClientHolder.client!!.newBuilder()
                // newBuilder keeps the shared client's interceptors, and each one added here runs
                // after them, in list order.
                for (interceptor in interceptors) {
                    clientBuilder.addInterceptor(interceptor)
                }
                clientBuilder.build()
            } else {
                HttpClientHolder.client!!
            }
        // Gson converts request and response bodies, the RxJava2 adapter lets AnalyticsService
        // methods return RxJava 2 types, and create builds the service from the interface.
        val retrofitBuilder = Retrofit.Builder()
        retrofitBuilder.baseUrl(baseUrl)
        retrofitBuilder.client(client)
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create())
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        return retrofitBuilder.build().create(AnalyticsService::class.java)
    }
}
