/*
 * Stores each cricket alert type with an enabled flag as one JSON list under the "NOTIFICATIONS"
 * preference key, and reads it back as a map. On first load, with nothing stored, it saves every
 * alert type as enabled and then reads that list back.
 */
package app.alerts

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cysanix.notification.sports.notifier.core.models.SportsNotifierCricketAlert

class AlertPreferences(
        notificatonsSharedPrefs: SharedPreferences,
        val gson: Gson
) {
    val preferences = notificatonsSharedPrefs

    fun loadAlerts(): Map<SportsNotifierCricketAlert, Boolean> {
        var json = preferences.getString("NOTIFICATIONS", "")
        if (json.isNullOrEmpty()) { // Initial startup with no stored data
            saveAlerts(SportsNotifierCricketAlert.values().map {
                CricketNotification(it, true)
            })
            // SharedPreferences.apply() updates the in-memory copy at once, so this read already
            // sees the list that saveAlerts just wrote.
            json = preferences.getString("NOTIFICATIONS", "") // get new stored data
        }
        val scores: List<CricketNotification> = gson.fromJson<List<CricketNotification>>(json, AlertListType().type)
        // If the stored list holds the same alert twice, toMap keeps the later entry's flag.
        return scores.map { it.alert to it.enabled }.toMap()
    }

    fun saveAlerts(alerts: List<CricketNotification>) {
        preferences.edit().putString("NOTIFICATIONS", Gson().toJson(alerts)).apply()
    }

    /**
     * A TypeToken subclass keeps the generic List<CricketNotification> type, which erasure would
     * otherwise lose, so Gson can build the list's elements.
     */
    class AlertListType : TypeToken<List<CricketNotification>>()
}
