/*
 * Declares how analytics events are sent: a current method taking Event objects and a deprecated
 * one taking the flat EventPayload form.
 */
package com.cysanix.analytics.core.domain

import com.cysanix.analytics.core.ICAnalytics
import com.cysanix.analytics.core.domain.models.Event
import com.cysanix.analytics.core.domain.models.EventPayload

interface AnalyticsDataSource {
    /**
     * When omitted, clientId comes from ICAnalytics.getClientId() on each call; authToken may be
     * null.
     */
    suspend fun sendAnalyticsEvents(
        clientId: String = ICAnalytics.getClientId(),
        authToken: String?,
        events: List<Event>
    )

    @Deprecated("Use sendAnalyticsEvents instead")
    suspend fun sendEvents(
        clientId: String = ICAnalytics.getClientId(),
        authToken: String?,
        events: List<EventPayload>,
    )
}
