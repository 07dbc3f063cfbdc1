/*
 * Keeps the owner interceptor's counter in step with the system network callbacks. It adds one for
 * each network that becomes available and subtracts one for each network lost.
 */
package app.alerts

import android.net.ConnectivityManager
import android.net.Network

class NetworkStateCallback(
    val owner: NetworkAvailabilityInterceptor
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        owner.activeNetworkCount++
    }

    override fun onLost(network: Network) {
        owner.activeNetworkCount--
    }
}
