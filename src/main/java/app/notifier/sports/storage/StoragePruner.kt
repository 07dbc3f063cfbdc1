/*
 * Runs as the ClearTagsAction callback and rebuilds the tags from shared preferences after they
 * are cleared. On success it re-adds the stored app tags, then each stored alert, then the stored
 * registrations, all with saveLocally false. Registrations are filtered by expiry and capped
 * before they are added. On failure it only logs an error.
 */
package app.notifier.sports.storage

import app.notification.NotificationTagManager
import com.cysanix.notification.sports.notifier.core.models.SportsNotifierAlert
import java.util.Calendar

/**
 * Re-adds the stored app tags, alert tags and registration tags once the tags were cleared \
 *
 * Registrations that expired before [NotifierStore.retentionDays] days from today are skipped \
 * At most [NotifierStore.maxRegistrations] alert and registration tags are added, keeping the last registrations
 */
object StoragePruner : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            // App tags are stored as "key:value" parts joined by "|", and anything after a second
            // ":" is dropped. For example, "a:1|b" gives a=1 and b=null.
            NotificationTagManager.sharedPrefs.getString("app_tags", null)?.let {
                NotificationTagManager.addTags(
                    it.split("|").filter { it.isNotEmpty() }
                        .map { it.split(":") }.map {
                            it[0] to it.getOrNull(1)
                        }.toMap(),
                    saveLocally = false
                )
            }
            // Each stored alert string becomes a tag with a null value.
            NotificationTagManager.sharedPrefs.getString("notifier_alerts", null)?.let {
                NotificationTagManager.addTags(
                    it.split("|").filter { it.isNotEmpty() }.associate { it to null },
                    saveLocally = false
                )
            }

            with(NotifierStore) {
                // Only alerts that fromTag accepts are counted toward the cap.
                val alerts = NotificationTagManager.sharedPrefs.getString("notifier_alerts", "")?.let {
                    it.splitNonEmpty()
                        .mapNotNull { component -> SportsNotifierAlert.fromTag(component) }
                } ?: emptyList()
                // Slots left under maxRegistrations, never negative. For example, a max of 10 with
                // 3 alerts leaves 7, and a max of 2 with 3 alerts leaves 0.
                val remainingRegistrations = (maxRegistrations - alerts.size).coerceAtLeast(0)


                // Registrations that fail both parse attempts are dropped, and takeLast keeps the
                // last ones in stored order.
                NotificationTagManager.sharedPrefs.getString("notifier_registrations", null)?.let {
                    NotificationTagManager.addTags(
                        it.splitNonEmpty()
                            .mapNotNull { component -> parseRegistration(component) }
                            .filter {
                                // Keeps a registration with no expiry, or one that expires after
                                // today shifted by retentionDays; with -7, that point is seven
                                // days ago.
                                it.expiryDate?.let {
                                    it.after(
                                        Calendar.getInstance().clone().let { clone ->
                                            (clone as Calendar).apply {
                                                add(Calendar.DAY_OF_MONTH, retentionDays)
                                            }
                                        }.time
                                    )
                                } ?: true
                            }
                            .takeLast(remainingRegistrations)
                            .map {
                                it.tag
                            }.associate { it to null },
                        saveLocally = false
                    )
                }
            }
        } else timber.log.Timber.e("Failed to clear notification tags")
    }
}
