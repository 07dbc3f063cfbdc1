package com.cysanix.analytics.core.data.models

import kotlinx.serialization.Serializable

/**
 * One event as the analytics API takes it.
 */
@Serializable
data class ApiEvent(
    val eventId: String,
    val eventType: String,
    val sourceSystem: String,
    val sourceSystemId: String?,
    val externalId: String?,
    val campaignCodes: List<String>?,
    val metadata: Map<String, String>?,
    val parentSourceSystem: String?,
    val parentSourceSystemId: String?,
    val createdTimestamp: String?,
    val sentTimestamp: String?,
    val deviceId: String?,
    val appVersion: String?
)
