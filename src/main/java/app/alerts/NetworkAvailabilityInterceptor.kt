/*
 * OkHttp interceptor that fails a request early when no network is counted as available.
 * NetworkStateCallback keeps the count: it is registered at construction and raises or lowers
 * activeNetworkCount as networks appear or are lost. intercept checks the count before each
 * request. At zero or below it throws NoNetworkException; otherwise it forwards the request
 * unchanged.
 */
package app.alerts

import android.net.ConnectivityManager
import android.net.NetworkRequest
import okhttp3.Interceptor
import okhttp3.Response

class NetworkAvailabilityInterceptor(connectivityManager: ConnectivityManager) : Interceptor {
    /**
     * Starts at 0, so requests fail until the callback's first onAvailable call.
     */
    var activeNetworkCount = 0

    init {
        val networkRequest = NetworkRequest.Builder()
                .build()

        connectivityManager.registerNetworkCallback(
                networkRequest,
                NetworkStateCallback(this)
        )
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        // The test uses <= so that a count pushed below zero is also treated as no network.
        if (activeNetworkCount <= 0) {
            throw NoNetworkException
        }
        val requestBuilder = original.newBuilder()

        val request = requestBuilder.build()
        return chain.proceed(request)
    }
}
