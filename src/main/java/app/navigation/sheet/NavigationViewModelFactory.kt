/*
 * Builds a NavigationViewModel from the bus and preferences store whatever class is asked for; the
 * unchecked cast fails only where a caller uses another type.
 */
package app.navigation.sheet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.alerts.NavigationEventBus
import app.prefs.PreferencesStore

class NavigationViewModelFactory(
    private val navigator: NavigationEventBus,
    private val prefsManager: PreferencesStore
): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return NavigationViewModel(navigator, prefsManager) as T
    }
}
