/*
 * Competition standings split into groups; tour fields are optional, groups default empty.
 */
package com.cysanix.opta.cricket.standings.models

import java.util.Collections

class StandingsTable(
    val competitionId: Int,
    val competitionName: String,
    val tourId: Int? = null,
    val tourName: String? = null,
    val groups: List<StandingsGroup> = Collections.emptyList()
)
