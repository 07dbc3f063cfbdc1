/*
 * Serves as the ViewModelProvider factory and holds the four dependencies of
 * TeamPreferencesViewModel. Each call builds a new TeamPreferencesViewModel from them, whatever
 * modelClass asks for, and casts it to T.
 */
package app.preference.domesticteams

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.alerts.NavigationEventBus
import app.alerts.OktaAuthRepository
import app.alerts.SchedulerProvider
import com.cysanix.ecb.data.preferences.PreferencesDataSource

class TeamPreferencesViewModelFactory(
  private val navigator: NavigationEventBus,
  private val preferencesDataSource: PreferencesDataSource,
  private val rxSchedulers: SchedulerProvider,
  private val oktaHelper: OktaAuthRepository
) : ViewModelProvider.Factory {
  override fun <T: ViewModel> create(modelClass: Class<T>): T =
    TeamPreferencesViewModel(
      navigator,
      preferencesDataSource,
      rxSchedulers,
      oktaHelper
    ) as T
}
