@file:JvmName("ApiLinkedIdsKt")

package com.cysanix.ecb.data.models

import com.cysanix.opta.cricket.fixtures.data.CricketFixture

fun List<ApiLinkedId>.containsAnyCompId(compIds: List<String>): Boolean {
    // Source system names are matched exactly and case-sensitively. Null ids can never match,
    // because compIds holds only non-null strings.
    val sources = filter { it.sourceSystem == "CRICVIZ_CRICKET_COMPETITION" }.map { it.sourceSystemId }
    return !sources.isNullOrEmpty() && sources.any { compIds.contains(it) }
}

fun List<ApiLinkedId>.containsEitherTeam(match: CricketFixture): Boolean {
    // Team ids are compared as text: each fixture team id is turned into a string before the
    // equality check.
    val teams = filter { it.sourceSystem == "CRICVIZ_CRICKET_TEAM" }.map { it.sourceSystemId }

    // Check if linked ids have home id and if not then return false, do the same for away
    return teams.any { match.homeTeam?.id.toString() == it || match.awayTeam?.id.toString() == it }
}

fun List<ApiLinkedId>.containsFixtureId(fixtureId: String): Boolean {
    // A null or differently formatted match id never equals fixtureId.
    val sources = filter { it.sourceSystem == "CRICVIZ_CRICKET_MATCH" }.map { it.sourceSystemId }
    return sources.contains(fixtureId)
}
