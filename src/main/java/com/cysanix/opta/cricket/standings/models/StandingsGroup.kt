/*
 * A group's teams default to an immutable empty list when omitted.
 */
package com.cysanix.opta.cricket.standings.models

import java.util.Collections

class StandingsGroup(
    val name: String? = null,
    val roundType: Int,
    val teams: List<StandingsTeam> = Collections.emptyList()
)
