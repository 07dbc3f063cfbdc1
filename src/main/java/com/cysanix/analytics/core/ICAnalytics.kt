package com.cysanix.analytics.core

import com.cysanix.analytics.core.data.AnalyticsRepository
import com.cysanix.analytics.core.data.AnalyticsService
import com.cysanix.analytics.core.domain.AnalyticsDataSource
import com.cysanix.analytics.core.domain.usecase.SendAnalyticsEventsUseCase
import com.cysanix.analytics.core.domain.usecase.SendBatchEventsUseCase
import com.cysanix.analytics.core.domain.usecase.SendSingleEventUseCase

import c8.i0_2

import kotlinx.coroutines.withContext

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import om.k_2

import qc.b_2

import vf.a

import wq.b1_2

import xq.i_2

/**
 * All state is lateinit, so every getter, handleAuthTokenRequest and the lazy use cases throw
 * UninitializedPropertyAccessException until init has run.
 */
object ICAnalytics {
    private lateinit var clientId: String
    private lateinit var deviceId: String
    private lateinit var appVersion: String
    private lateinit var coroutineDispatchers: b_2
    private lateinit var authTokenHandler: k_2

    lateinit var analyticsDataSource: AnalyticsDataSource
        private set

    /**
     * Each lazy use case reads analyticsDataSource on first access only, so a later init call does
     * not reach use cases already created.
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
     * The baseUrl default can read isStage because it is declared earlier; passing baseUrl
     * explicitly makes isStage irrelevant to the URL.
     */
    fun init(
        clientId: String,
        deviceId: String,
        appVersion: String,
        coroutineDispatchers: b_2,
        isStage: Boolean,
        baseUrl: String = if (isStage) "https://ctr-stage.analytics.example" else "https://ctr.analytics.example",
        credentials: AnalyticsCredentials,
        authTokenHandler: k_2,
    ) {
        this.clientId = clientId
        this.deviceId = deviceId
        this.appVersion = appVersion
        this.authTokenHandler = authTokenHandler
        ICAnalytics.coroutineDispatchers = coroutineDispatchers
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

    internal fun getCoroutineDispatchers(): b_2 {
        return coroutineDispatchers
    }

    internal fun getAuthTokenHandler(): k_2 {
        return authTokenHandler
    }

    /**
     * A null token from the handler returns null and skips i0_2.d0; the handler runs on dispatcher
     * c.
     */
    suspend fun handleAuthTokenRequest(): String? {
        return withContext(getCoroutineDispatchers().c) {
            getAuthTokenHandler()()?.let { i0_2.d0(it) }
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
                // newBuilder derives a separate client from a.a, so these interceptors apply only
                // here and the shared client stays unchanged.
                val clientBuilder = a.a.newBuilder()
                for (interceptor in interceptors) {
                    clientBuilder.addInterceptor(interceptor)
                }
                clientBuilder.build()
            } else {
                a.a
            }
        val retrofitBuilder = b1_2()
        retrofitBuilder.b(baseUrl)
        retrofitBuilder.d(client)
        retrofitBuilder.d.add(a.b)
        retrofitBuilder.a(i_2())
        return retrofitBuilder.c().b(AnalyticsService::class.java)
    }
}
