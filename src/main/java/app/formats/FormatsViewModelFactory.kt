/*
 * Builds a FormatsViewModel from the four dependencies passed to the factory.
 */
package app.formats

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.alerts.NavigationEventBus
import app.alerts.OktaAuthRepository
import app.alerts.SchedulerProvider
import com.cysanix.ecb.data.preferences.PreferencesDataSource

class FormatsViewModelFactory(
    private val navigator: NavigationEventBus,
    private val preferencesDataSource: PreferencesDataSource,
    private val rxSchedulers: SchedulerProvider,
    private val oktaHelper: OktaAuthRepository
) : ViewModelProvider.Factory {

    /**
     * Returns a new instance on every call; modelClass is never consulted, so a FormatsViewModel
     * is built whatever class is asked for.
     */
    public override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return FormatsViewModel(
            navigator = this.navigator,
            preferencesDataSource = this.preferencesDataSource,
            rxSchedulers = this.rxSchedulers,
            oktaHelper = this.oktaHelper
        ) as T
    }
}
