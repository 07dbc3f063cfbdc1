/*
 * Team entry where short name, colour and tickets URL are nullable and showReviewBox defaults to
 * false.
 */
package com.cysanix.ecb.config.data.api.models

data class ApiTeam(
    val name: String,
    val shortName: String?,
    val teamId: String,
    val color: String?,
    val showReviewBox: Boolean = false,
    val buyTicketsURL: String?
)
