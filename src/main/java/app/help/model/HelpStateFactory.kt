/*
 * Builds a MenuViewModel from the navigator, scheduler provider and auth repository it holds,
 * whatever class is requested, casting the result unchecked to the requested type.
 */
package app.help.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.alerts.NavigationEventBus
import app.alerts.OktaAuthRepository
import app.alerts.SchedulerProvider

class HelpStateFactory(
        private val navigator: NavigationEventBus,
        private val rxSchedulers: SchedulerProvider,
        private val oktaHelper: OktaAuthRepository
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MenuViewModel(navigator, rxSchedulers, oktaHelper) as T
    }
}
