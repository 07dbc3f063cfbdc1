/*
 * Maps an alert to its alert string, which saveAlerts joins with "|".
 */
package app.notifier.sports.storage

import com.cysanix.notification.sports.notifier.core.models.SportsNotifierAlert

object AlertExtractor : (SportsNotifierAlert) -> String {
    override fun invoke(alert: SportsNotifierAlert): String {
        return alert.alert
    }
}
