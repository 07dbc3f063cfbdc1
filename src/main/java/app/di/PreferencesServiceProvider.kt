/*
 * Supplies PreferencesService through a javax.inject Provider. Each get() reads the base URL
 * string resource from the held application and asks ICNetwork for a service bound to it.
 */
package app.di

import com.cysanix.ecb.data.preferences.PreferencesService
import com.cysanix.network.core.ICNetwork
import com.dalrelia.EcbCricket.R

class PreferencesServiceProvider(private val appContextHolder: AppContextHolder) : javax.inject.Provider<PreferencesService> {
    override fun get(): PreferencesService {
        return ICNetwork.getService(
            appContextHolder.appContext.getString(R.string.preferences_base_url),
            PreferencesService::class.java
        )
    }
}
