/*
 * Supplies ViewModelProvider with a TeamPreferencesViewModel built from the four dependencies
 * given to this factory.
 */
package app.preference.internationalteams

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.alerts.NavigationEventBus
import app.alerts.OktaAuthRepository
import app.alerts.SchedulerProvider
import com.cysanix.ecb.data.preferences.PreferencesDataSource

class ViewModelFactory(
    private val navigator: NavigationEventBus,
    private val preferencesDataSource: PreferencesDataSource,
    private val rxSchedulers: SchedulerProvider,
    private val oktaHelper: OktaAuthRepository
) : ViewModelProvider.Factory {
    /**
     * Ignores modelClass and always builds TeamPreferencesViewModel. The unchecked cast is not
     * checked here, so a request for another class still receives this view model.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TeamPreferencesViewModel(
            navigator,
            preferencesDataSource,
            rxSchedulers,
            oktaHelper
        ) as T
    }
}
