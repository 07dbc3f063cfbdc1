package app.notifier.sports.storage

import app.notification.ClearTagsAction
import app.notification.NotificationTagManager
import app.notifier.errors.NotInitializedException
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.cysanix.notification.sports.notifier.core.models.SportsNotifierAlert
import com.cysanix.notification.sports.notifier.core.models.SportsNotifierCricketAlert
import com.cysanix.notification.sports.notifier.core.models.SportsNotifierRegistration

/**
 * Alerts and registrations are stored in shared preferences as "|"-joined strings, and every save
 * rebuilds all tags.
 */
object NotifierStore {
    /**
     * Day offset from today; registrations that expired before that day are not tagged
     */
    var retentionDays: Int = -7

    /**
     * The maximum number of alert and registration tags applied together
     */
    var maxRegistrations: Int = Int.MAX_VALUE

    /**
     * Saves the given [cricketAlerts] into storage as [SportsNotifierAlert]s and re-applies the stored tags
     */
    fun saveAlerts(
        alerts: List<SportsNotifierAlert>? = null,
        cricketAlerts: List<SportsNotifierCricketAlert>? = null,
        extra: List<Any>? = null,
        more: List<Any>? = null
    ) {
        // A null or empty cricketAlerts stores an empty string and replaces any stored alerts.
        val applicableAlerts = arrayListOf<SportsNotifierAlert>().apply {
            cricketAlerts?.let { addAll(it.map { m -> SportsNotifierAlert.fromCricketAlert(m) }) }
        }

        val string = applicableAlerts.joinToString("|", transform = AlertExtractor)
        // Preferences are written before cleanUpStorage, so they persist even if it throws; apply
        // updates the in-memory values at once, so the pruner reads them.
        NotificationTagManager.sharedPrefs.edit().apply {
            putString("notifier_alerts", string)
        }.apply()
        cleanUpStorage()
    }

    fun getRegistrations(): List<SportsNotifierRegistration> {
        // A missing key reads as "", which gives an empty list.
        return NotificationTagManager.sharedPrefs.getString("notifier_registrations", "")?.let {
            it.splitNonEmpty().mapNotNull { component -> parseRegistration(component) }
        } ?: emptyList()
    }

    /**
     * This parses every stored registration on each call.
     */
    fun hasRegistrationFor(fixtureId: String): Boolean {
        return getRegistrations().any {
            it.fixtureId == fixtureId
        }
    }

    fun saveRegistrations(fixtures: List<SportsNotifierRegistration>) {
        NotificationTagManager.sharedPrefs.edit().apply {
            putString("notifier_registrations", fixtures.joinToString("|", transform = RegistrationSerializer))
        }.apply()
        cleanUpStorage()
    }

    /**
     * This drops empty pieces, so "a||b" gives [a, b] and "" gives an empty list.
     */
    fun String.splitNonEmpty() = split("|").filter { it.isNotEmpty() }

    /**
     * Parses a stored registration, falling back to the older date format when the default parsing fails
     */
    fun parseRegistration(component: String): SportsNotifierRegistration? = try {
        // Entries that fail both parses return null and are dropped by callers.
        Gson().fromJson(component, SportsNotifierRegistration::class.java)
    } catch (e: Throwable) {
        runCatching {
            GsonBuilder().setDateFormat("MMM dd, yyyy HH:mm:ss").create()
                .fromJson(component, SportsNotifierRegistration::class.java)
        }.getOrNull()
    }

    /**
     * Clears the notification tags; [StoragePruner] then re-adds the stored ones
     */
    fun cleanUpStorage() {
        val clearTags = ClearTagsAction(StoragePruner)
        // This throws before any tag is cleared.
        if (!NotificationTagManager.isInitialized) {
            throw NotInitializedException()
        }
        clearTags.invoke()
    }
}
