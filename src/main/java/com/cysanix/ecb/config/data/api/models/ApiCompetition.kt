/*
 * A competition entry from the config API, in which both flags default to false and splitCompIds
 * defaults to null.
 */
package com.cysanix.ecb.config.data.api.models

data class ApiCompetition(
    val name: String,
    val shortName: String?,
    val compId: String,
    val color: String?,
    val isHundred: Boolean = false,
    val showCricvizWidgets: Boolean = false,
    val splitCompIds: List<Int>? = null
)
