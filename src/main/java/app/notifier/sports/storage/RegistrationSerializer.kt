/*
 * Turns a registration into JSON with a default Gson; saveRegistrations joins these with "|" and
 * parseRegistration reads them back.
 */
package app.notifier.sports.storage

import com.google.gson.Gson
import com.cysanix.notification.sports.notifier.core.models.SportsNotifierRegistration

object RegistrationSerializer : (SportsNotifierRegistration) -> String {
    override fun invoke(registration: SportsNotifierRegistration): String {
        return Gson().toJson(registration)
    }
}
