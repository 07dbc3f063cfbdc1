/*
 * Provides the base for analytics events. Each instance stamps its own random ID, UTC timestamps,
 * device ID and app version when constructed, while subclasses supply the type, source, campaign
 * and metadata fields.
 */
package com.cysanix.analytics.core.domain.models

import com.cysanix.analytics.core.ICAnalytics
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID

abstract class Event {
    open val eventId: String = UUID.randomUUID().toString()
    /**
     * Formatted in UTC with three millisecond digits and a literal Z suffix.
     */
    open val createdTimestamp: String =
        ZonedDateTime.now().withZoneSameInstant(ZoneId.of("UTC"))
            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))
    /**
     * Computed at construction, just like createdTimestamp, unless a subclass overrides it.
     */
    open val sentTimestamp: String =
        ZonedDateTime.now().withZoneSameInstant(ZoneId.of("UTC"))
            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))
    /**
     * Read from ICAnalytics once for each instance.
     */
    open val deviceId: String =
        ICAnalytics.getDeviceId()
    open val appVersion: String = ICAnalytics.getAppVersion()
    abstract val eventType: EventType
    abstract val sourceSystem: String
    abstract val sourceSystemId: String?
    abstract val externalId: String?
    abstract val campaignCodes: List<String>?
    abstract val metadata: Map<String, String>?
    abstract val parentSourceSystem: String?
    abstract val parentSourceSystemId: String?
}
