/*
 * Models a deep-link click as an Event whose type and source system are fixed, with the link
 * string carried only in its metadata.
 */
package com.cysanix.analytics.core.domain.models

data class DeepLinkAnalyticsEvent(
    override val externalId: String,
    private val deepLinkString: String,
    override val parentSourceSystem: String? = null,
    override val parentSourceSystemId: String? = null
) : Event() {
    override val sourceSystem: String = "PUSH"
    override val sourceSystemId: String? = null
    override val eventType: EventType = EventType.DEEP_LINK_CLICK
    override val campaignCodes: List<String>? = null
    /**
     * The constructor's link is private, so this map under the key deepLink is its only outward
     * form.
     */
    override val metadata: Map<String, String> = mapOf("deepLink" to deepLinkString)
}
