/*
 * Builds a request-type analytics event from source "PROMOBLOCKS", folding its four optional
 * placement values into metadata instead of exposing them directly.
 */
package com.cysanix.analytics.core.domain.models

data class PCBAnalyticsEvent(
    override val sourceSystemId: String,
    override val campaignCodes: List<String>,
    private val contentType: String?,
    private val rulesetId: String?,
    private val rulesetName: String?,
    private val placementId: String?,
    override val parentSourceSystem: String? = null,
    override val parentSourceSystemId: String? = null,
): Event() {
    override val externalId: String? = null
    override val eventType: EventType = EventType.REQUEST
    override val sourceSystem: String = "PROMOBLOCKS"
    /**
     * Built once at construction; every key is always present, and a null argument gives an
     * empty-string value.
     */
    override val metadata: Map<String, String> = mapOf(
        "contentType" to (contentType ?: ""),
        "rulesetId" to (rulesetId ?: ""),
        "rulesetName" to (rulesetName ?: ""),
        "placementId" to (placementId ?: "")
    )
}
