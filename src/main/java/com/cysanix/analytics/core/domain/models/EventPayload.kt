/*
 * Holds the older flat event shape that the deprecated sendEvents accepts. Unlike Event, it
 * carries no ID, timestamps, device ID or app version.
 */
package com.cysanix.analytics.core.domain.models

@Deprecated("Use Event instead")
data class EventPayload(
    val eventType: EventType,
    val sourceSystem: String,
    val sourceSystemId: String?,
    val externalId: String?,
    val campaignCodes: List<String>? = null,
    val metaData: Map<String, String>? = null,
    val parentSourceSystem: String? = null,
    val parentSourceSystemId: String? = null
)
