/*
 * Lists the football alert types, each with its tag, string resources and a sort position.
 * `SportsNotifierAlert` searches this enum first when it resolves a tag, so these tags decide any
 * clash with the other sports.
 */
package com.cysanix.notification.sports.notifier.core.models

import androidx.annotation.StringRes
import com.dalrelia.EcbCricket.R

/**
 * Each `order` from 1 to 7 is used once. If a new entry is added, it needs an unused value so that
 * sorting stays unambiguous.
 */
enum class SportsNotifierFootballAlert(
    val tag: String,
    @StringRes val label: Int,
    @StringRes val description: Int,
    val order: Int
) {
    GOAL(
        "goalAlert",
        R.string.ic_notification_football_alert_goal,
        R.string.ic_notification_football_alert_goal_description,
        2
    ),
    LINEUP(
        "lineupAlert",
        R.string.ic_notification_football_alert_lineups,
        R.string.ic_notification_football_alert_lineups_description,
        4
    ),
    /**
     * The tag "kickoffAlert" is spelled differently from rugby's "kickOffRUAlert". Lookups use
     * exact string equality, so these two tags never match each other.
     */
    KICKOFF(
        "kickoffAlert",
        R.string.ic_notification_football_alert_kickoff,
        R.string.ic_notification_football_alert_kickoff_description,
        3
    ),
    STATE(
        "stateAlert",
        R.string.ic_notification_football_alert_state,
        R.string.ic_notification_football_alert_state_description,
        6
    ),
    BOOKING(
        "bookingAlert",
        R.string.ic_notification_football_alert_booking,
        R.string.ic_notification_football_alert_booking_description,
        5
    ),
    MISSED_PENALTY(
        "missedPenaltyAlert",
        R.string.ic_notification_football_alert_missed_penalty,
        R.string.ic_notification_football_alert_penalty_description,
        7
    ),
    /**
     * This entry is declared last but has `order` 1, so it sorts first when alerts are ordered by
     * `order`.
     */
    CHECKIN_REMINDER(
        "checkinReminderAlert",
        R.string.ic_notification_football_alert_checkin_reminder,
        R.string.ic_notification_football_alert_checkin_reminder_description,
        1
    )
}
