/*
 * One raw filter from the config API, in which ApiFixtureFilter reads only the id matching
 * filterType.
 */
package com.cysanix.ecb.config.data.api.models

data class ApiGroupFixtureFilter(
    val isChecked: Boolean,
    val isLocked: Boolean,
    val filterType: ApiGroupFixtureFilterType,
    val teamId: String?,
    val compId: String?,
    val formatType: String?,
)
