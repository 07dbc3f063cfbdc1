/*
 * Builds a PreferencesViewModel around the given navigation bus, whatever class is requested; the
 * cast assumes callers ask for that type.
 */
package app.preferences.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.alerts.NavigationEventBus

class PreferencesViewModelFactory(private val navigator: NavigationEventBus) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return PreferencesViewModel(navigator) as T
    }
}
