/*
 * Builds registration records whose tag encodes the sport, the target kind and an id. Cricket uses
 * the prefix "c-", football "f-" and rugby "ru-". Fixture registrations use "<sport>-opta-<id>",
 * and team registrations use "<sport>-subscribed-opta-<id>".
 */
package com.cysanix.notification.sports.notifier.core.models

import java.util.Date

/**
 * Only one of `fixtureId` and `teamId` is set by the factories. Fixture factories set `fixtureId`,
 * and team factories set `teamId`.
 */
data class SportsNotifierRegistration(
    val tag: String,
    val expiryDate: Date?,
    val fixtureId: String? = null,
    val teamId: String? = null
) {
    companion object {
        /**
         * A fixture registration must have an expiry date. The id is passed positionally, so it
         * fills `fixtureId`. For example, "55" gives the tag "c-opta-55".
         */
        fun fromCricketFixture(fixtureId: String, expiryDate: Date): SportsNotifierRegistration {
            return SportsNotifierRegistration("c-opta-$fixtureId", expiryDate, fixtureId)
        }

        /**
         * The expiry date defaults to null, so a team registration can have no expiry. For
         * example, "7" gives the tag "c-subscribed-opta-7" with `fixtureId` null.
         */
        fun fromCricketTeam(teamId: String, expiryDate: Date? = null): SportsNotifierRegistration {
            return SportsNotifierRegistration("c-subscribed-opta-$teamId", expiryDate, teamId = teamId)
        }

        fun fromFootballFixture(fixtureId: String, expiryDate: Date): SportsNotifierRegistration {
            return SportsNotifierRegistration("f-opta-$fixtureId", expiryDate, fixtureId)
        }

        fun fromFootballTeam(teamId: String, expiryDate: Date? = null): SportsNotifierRegistration {
            return SportsNotifierRegistration("f-subscribed-opta-$teamId", expiryDate, teamId = teamId)
        }

        fun fromRugbyFixture(fixtureId: String, expiryDate: Date): SportsNotifierRegistration {
            return SportsNotifierRegistration("ru-opta-$fixtureId", expiryDate, fixtureId)
        }

        fun fromRugbyTeam(teamId: String, expiryDate: Date? = null): SportsNotifierRegistration {
            return SportsNotifierRegistration("ru-subscribed-opta-$teamId", expiryDate, teamId = teamId)
        }
    }
}
