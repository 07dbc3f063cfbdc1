/*
 * Builds a NotificationsViewModel from the given navigator and preferences whatever class is
 * requested; the unchecked cast expects that type.
 */
package app.notifications.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.alerts.AlertPreferences
import app.alerts.NavigationEventBus

class NotificationsViewModelFactory(private val navigator: NavigationEventBus, private val notificationsPrefs: AlertPreferences) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return NotificationsViewModel(navigator, notificationsPrefs) as T
    }
}
