/*
 * Pairs one alert type with a mutable enabled flag, which AlertPreferences serialises as JSON.
 */
package app.alerts

import com.cysanix.notification.sports.notifier.core.models.SportsNotifierCricketAlert

class CricketNotification(val alert: SportsNotifierCricketAlert, var enabled: Boolean)
