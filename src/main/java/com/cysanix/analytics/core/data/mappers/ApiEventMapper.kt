/*
 * Maps events to ApiEvent, the shape the analytics API takes. A stored Event is copied field by
 * field. A new EventPayload gets an id together with the current device id and app version from
 * ICAnalytics, and its timestamps are left null.
 */
package com.cysanix.analytics.core.data.mappers

import com.cysanix.analytics.core.ICAnalytics
import com.cysanix.analytics.core.data.models.ApiEvent
import com.cysanix.analytics.core.domain.models.Event
import com.cysanix.analytics.core.domain.models.EventPayload
import java.util.UUID

/**
 * Domain events to the API's shape; a payload gets a new id and the device and app version it is sent from.
 */
object ApiEventMapper {

    /**
     * Copies every field unchanged, including the event's own timestamps, device id and app
     * version.
     */
    fun map(event: Event): ApiEvent = ApiEvent(
        event.eventId, event.eventType.name, event.sourceSystem, event.sourceSystemId, event.externalId,
        event.campaignCodes, event.metadata, event.parentSourceSystem, event.parentSourceSystemId,
        event.createdTimestamp, event.sentTimestamp, event.deviceId, event.appVersion
    )

    /**
     * The default eventId is a fresh random UUID on each call. The created and sent timestamps
     * stay null, and device id and app version are read from ICAnalytics at mapping time.
     */
    fun map(payload: EventPayload, eventId: String = UUID.randomUUID().toString()): ApiEvent = ApiEvent(
        eventId, payload.eventType.name, payload.sourceSystem, payload.sourceSystemId, payload.externalId,
        payload.campaignCodes, payload.metaData, payload.parentSourceSystem, payload.parentSourceSystemId,
        null, null, ICAnalytics.getDeviceId(), ICAnalytics.getAppVersion()
    )
}
