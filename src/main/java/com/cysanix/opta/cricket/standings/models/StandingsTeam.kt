/*
 * One team's standings row: id, name and position are required; every statistic is nullable and
 * defaults to null.
 */
package com.cysanix.opta.cricket.standings.models

class StandingsTeam(
    val id: Int,
    val name: String,
    val position: Int,
    val points: Double? = null,
    val played: Int? = null,
    val won: Int? = null,
    val drawn: Int? = null,
    val lost: Int? = null,
    val tied: Int? = null,
    val runRate: Double? = null,
    val noResult: Int? = null,
    val pointsDeducted: Int? = null
)
