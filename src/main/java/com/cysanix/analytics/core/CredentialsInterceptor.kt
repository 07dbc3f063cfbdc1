/*
 * Stamps every request through its OkHttp client with the three credential headers and forwards
 * the rebuilt request.
 */
package com.cysanix.analytics.core

import okhttp3.Interceptor
import okhttp3.Response

class CredentialsInterceptor(private val credentials: AnalyticsCredentials) :
    Interceptor {
    /**
     * addHeader appends, so a header of the same name already on the request stays alongside the
     * new one.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .addHeader(API_KEY_HEADER, credentials.apiKey)
                .addHeader(REALM_HEADER, credentials.realm)
                .addHeader(APP_HEADER, credentials.app)
                .build(),
        )

    companion object {
        const val API_KEY_HEADER = "X-API-KEY"
        const val REALM_HEADER = "X-REALM"
        const val APP_HEADER = "X-APP-ID"
    }
}
