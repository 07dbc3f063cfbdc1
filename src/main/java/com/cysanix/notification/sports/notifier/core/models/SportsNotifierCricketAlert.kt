/*
 * Lists the cricket alert types, each with its tag, display string resources and sort position.
 * `SportsNotifierAlert` uses these entries to look up tags and copy their values.
 */
package com.cysanix.notification.sports.notifier.core.models

import androidx.annotation.StringRes
import com.dalrelia.EcbCricket.R

/**
 * The `order` values 1 to 4 do not follow declaration order, so `values()` gives WICKET first
 * while sorting by `order` puts TOSS first.
 */
enum class SportsNotifierCricketAlert(
    val tag: String,
    @StringRes val label: Int,
    @StringRes val description: Int,
    val order: Int
) {
    WICKET(
        "wicketAlert",
        R.string.ic_notification_cricket_alert_wicket,
        R.string.ic_notification_cricket_alert_wicket_description,
        2
    ),
    RESULTS(
        "resultAlert",
        R.string.ic_notification_cricket_alert_results,
        R.string.ic_notification_cricket_alert_results_description,
        4
    ),
    SESSIONS(
        "sessionsAlert",
        R.string.ic_notification_cricket_alert_sessions,
        R.string.ic_notification_cricket_alert_sessions_description,
        3
    ),
    TOSS(
        "tossAlert",
        R.string.ic_notification_cricket_alert_toss,
        R.string.ic_notification_cricket_alert_toss_description,
        1
    )
}
