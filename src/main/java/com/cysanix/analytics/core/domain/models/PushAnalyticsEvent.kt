/*
 * Models an open-type event from source "PUSH", identified only by the caller's externalId.
 */
package com.cysanix.analytics.core.domain.models

data class PushAnalyticsEvent(
    override val externalId: String,
    override val metadata: Map<String, String>? = null,
    override val parentSourceSystem: String? = null,
    override val parentSourceSystemId: String? = null,
): Event() {
    /**
     * Always null here, unlike the promo-block event, which requires both.
     */
    override val campaignCodes: List<String>? = null
    override val sourceSystemId: String? = null
    override val eventType: EventType = EventType.OPEN
    override val sourceSystem: String = "PUSH"
}
