/*
 * Holds the parsed remote configuration: team, competition, format and filter lists, limited-overs
 * game types, a fixtures date window and a minimum version code.
 */
package com.cysanix.ecb.config.data.api.models

import com.google.gson.annotations.SerializedName

import com.cysanix.ecb.config.MinVersionCode

/**
 * The fixture start and end dates stay raw strings here; nothing in this class parses them or
 * checks their order.
 */
data class ApiRemoteConfig(
    val teams: List<ApiTeam>,
    val competitions: List<ApiCompetition>,
    val formats: List<ApiFormats>,
    val fixtureFilters: List<ApiFixtureFilter>,
    val tableFilters: List<ApiTableFilter>,
    @SerializedName("game_types_with_limited_overs") val gameTypesWithLimitedOvers: List<String>,
    @SerializedName("fixtures_start_date") val fixturesStartDate: String,
    @SerializedName("fixtures_end_date") val fixturesEndDate: String,
    val minVersionCode: ApiMinVersionCode
) {
    /**
     * Returns the same minVersionCode instance typed as MinVersionCode, without copying it.
     */
    val minVersionCodeAsF2: MinVersionCode
        get() = minVersionCode
}
