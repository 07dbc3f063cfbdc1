/*
 * Fixture query filter: a required status list plus optional ids defaulting to null.
 */
package com.cysanix.ecb.data.models

data class FixtureFilter(
    val status: List<String>,
    val teamId: Int? = null, //Team id
    val gameTypeId: Int? = null,
    val compId: Int? = null
)
