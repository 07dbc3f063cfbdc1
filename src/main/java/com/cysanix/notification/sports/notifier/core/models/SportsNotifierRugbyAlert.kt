/*
 * Lists the rugby alert types, each with its tag, string resources and sort position.
 * `SportsNotifierAlert` searches this enum after football and before cricket.
 */
package com.cysanix.notification.sports.notifier.core.models

import androidx.annotation.StringRes
import com.dalrelia.EcbCricket.R

/**
 * Every tag ends in "RUAlert". This keeps tags such as "stateRUAlert" apart from football's
 * "stateAlert", so the earlier football search cannot capture them.
 */
enum class SportsNotifierRugbyAlert(
    val tag: String,
    @StringRes val label: Int,
    @StringRes val description: Int,
    val order: Int
) {
    /**
     * Each `order` from 1 to 10 is used once, and that order differs from declaration order.
     * Sorted by `order`, the list runs LINEUP, KICKOFF, STATE, TRY, CONVERSION, PENALTY_TRY,
     * PENALTY, DROP_GOAL, BOOKING, SUBSTITUTION.
     */
    PENALTY(
        "penaltyRUAlert",
        R.string.ic_notification_rugby_alert_penalty,
        R.string.ic_notification_rugby_alert_penalty_description,
        7
    ),
    SUBSTITUTION(
        "substitutionRUAlert",
        R.string.ic_notification_rugby_alert_substitution,
        R.string.ic_notification_rugby_alert_substitution_description,
        10
    ),
    BOOKING(
        "bookingRUAlert",
        R.string.ic_notification_rugby_alert_booking,
        R.string.ic_notification_rugby_alert_booking_description,
        9
    ),
    TRY(
        "tryRUAlert",
        R.string.ic_notification_rugby_alert_alert_try,
        R.string.ic_notification_rugby_alert_try_description,
        4
    ),
    CONVERSION(
        "conversionRUAlert",
        R.string.ic_notification_rugby_alert_conversion,
        R.string.ic_notification_rugby_alert_conversion_description,
        5
    ),
    DROP_GOAL(
        "dropGoalRUAlert",
        R.string.ic_notification_rugby_alert_drop_goal,
        R.string.ic_notification_rugby_alert_drop_goal_description,
        8
    ),
    STATE(
        "stateRUAlert",
        R.string.ic_notification_rugby_alert_state,
        R.string.ic_notification_rugby_alert_state_description,
        3
    ),
    /**
     * The tag's capital U in "lineUpRUAlert" is significant, because tag matching is
     * case-sensitive.
     */
    LINEUP(
        "lineUpRUAlert",
        R.string.ic_notification_rugby_alert_lineups,
        R.string.ic_notification_rugby_alert_lineups_description,
        1
    ),
    PENALTY_TRY(
        "penaltyTryRUAlert",
        R.string.ic_notification_rugby_alert_penalty_try,
        R.string.ic_notification_rugby_alert_penalty_try_description,
        6
    ),
    KICKOFF(
        "kickOffRUAlert",
        R.string.ic_notification_rugby_alert_kickoff,
        R.string.ic_notification_rugby_alert_kickoff_description,
        2
    )
}
