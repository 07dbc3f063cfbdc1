/*
 * Defines one sport-neutral alert model and the lookups between it and the cricket, football and
 * rugby alert enums. `fromTag` turns a stored tag string back into a model, and the `from*Alert`
 * helpers copy an enum entry's tag, label, description and order into the model. `getAllAlerts`
 * lists every tag from all three enums. No state is kept, and every method reads the enum tables
 * directly.
 */
package com.cysanix.notification.sports.notifier.core.models

import androidx.annotation.StringRes

/**
 * `alert` holds an enum tag such as "goalAlert". `description` is nullable here, even though every
 * enum entry shown supplies one.
 */
data class SportsNotifierAlert(
    val alert: String,
    @StringRes val label: Int,
    @StringRes val description: Int?,
    val order: Int
) {
    companion object {
        /**
         * Searches football first, then rugby, then cricket, and returns the first exact,
         * case-sensitive tag match. For example, "tryRUAlert" misses football, matches rugby TRY
         * and yields order 4. A tag found in no enum returns null.
         */
        fun fromTag(tag: String): SportsNotifierAlert? {
            val alert: SportsNotifierAlert? = SportsNotifierFootballAlert.values()
                .find { alert -> alert.tag == tag }
                ?.let { fromFootballAlert(it) }

            // Returning early means that if a tag ever appeared in two enums, the football entry
            // would win over the others.
            if (alert != null) return alert

            val rugbyAlert: SportsNotifierAlert? = SportsNotifierRugbyAlert.values()
                .find { alert -> alert.tag == tag }
                ?.let { fromRugbyAlert(it) }

            if (rugbyAlert != null) return rugbyAlert

            return SportsNotifierCricketAlert.values()
                .find { alert -> alert.tag == tag }
                ?.let { fromCricketAlert(it) }
        }

        fun fromCricketAlert(alert: SportsNotifierCricketAlert): SportsNotifierAlert {
            return SportsNotifierAlert(
                alert = alert.tag,
                label = alert.label,
                description = alert.description,
                order = alert.order
            )
        }

        fun fromRugbyAlert(alert: SportsNotifierRugbyAlert): SportsNotifierAlert {
            return SportsNotifierAlert(
                alert = alert.tag,
                label = alert.label,
                description = alert.description,
                order = alert.order
            )
        }

        fun fromFootballAlert(alert: SportsNotifierFootballAlert): SportsNotifierAlert {
            return SportsNotifierAlert(
                alert = alert.tag,
                label = alert.label,
                description = alert.description,
                order = alert.order
            )
        }

        /**
         * The result is built in the order cricket, football, rugby, and within each sport in enum
         * declaration order, so 4 + 7 + 10 = 21 tags. The list is not sorted by `order`.
         */
        fun getAllAlerts(): List<String> {
            val allAlerts = mutableListOf<String>()
            allAlerts.addAll(getCricketAlerts())
            allAlerts.addAll(getFootballAlerts())
            allAlerts.addAll(getRugbyAlerts())

            // `toList()` returns a read-only copy, so callers cannot change the builder list.
            return allAlerts.toList()
        }

        fun getCricketAlerts() = SportsNotifierCricketAlert.values().map(SportsNotifierCricketAlert::tag)

        fun getFootballAlerts() = SportsNotifierFootballAlert.values().map(SportsNotifierFootballAlert::tag)

        fun getRugbyAlerts() = SportsNotifierRugbyAlert.values().map(SportsNotifierRugbyAlert::tag)
    }
}
