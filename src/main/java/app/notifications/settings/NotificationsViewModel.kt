/*
 * Keeps the on or off state of each cricket alert in alertStates and saves every change through
 * notificationsPrefs.
 */
package app.notifications.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.alerts.AlertPreferences
import app.alerts.CricketNotification
import app.alerts.NavigationEventBus
import com.cysanix.notification.sports.notifier.core.models.SportsNotifierCricketAlert

class NotificationsViewModel(
    val navigator: NavigationEventBus,
    val notificationsPrefs: AlertPreferences
) : ViewModel() {

    val alertStates = MutableLiveData<Map<SportsNotifierCricketAlert, Boolean>>()

    /**
     * Copies the current map, or an empty one if there is no value, sets this alert, and saves all
     * entries. It then publishes the new map, so observers see what was saved.
     */
    fun updateAlert(alert: SportsNotifierCricketAlert, enabled: Boolean) {
        alertStates.value.orEmpty().toMutableMap().also { updatedConfig ->
            updatedConfig[alert] = enabled
            notificationsPrefs.saveAlerts(updatedConfig.map {
                CricketNotification(
                    alert = it.key,
                    enabled = it.value
                )
            })
            alertStates.value = updatedConfig
        }
    }

}
