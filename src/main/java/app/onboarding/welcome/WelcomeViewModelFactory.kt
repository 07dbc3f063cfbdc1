/*
 * Builds a WelcomeViewModel from the three dependencies it was constructed with, for the
 * viewModels delegate. It never looks at modelClass and returns the same view model type for every
 * request, through an unchecked cast.
 */
package app.onboarding.welcome

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.alerts.NavigationEventBus
import app.alerts.OktaAuthRepository
import app.alerts.SchedulerProvider

class WelcomeViewModelFactory(
    private val navigator: NavigationEventBus,
    private val rxSchedulers: SchedulerProvider,
    private val oktaHelper: OktaAuthRepository
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return WelcomeViewModel(navigator, rxSchedulers, oktaHelper) as T
    }
}
