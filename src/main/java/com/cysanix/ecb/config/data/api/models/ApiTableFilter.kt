/*
 * Per-competition table display flags keyed by compId, each a plain boolean with no Kotlin
 * default.
 */
package com.cysanix.ecb.config.data.api.models

data class ApiTableFilter(
    val compId: String,
    val hideRunRate: Boolean,
    val showDrawn: Boolean,
    val hideTied: Boolean,
    val hideNoResult: Boolean,
    val showBatting: Boolean,
    val showBowling: Boolean
)
