/*
 * Passes an EventPayload list to sendEvents, requesting an ICAnalytics auth token on each call.
 */
package com.cysanix.analytics.core.domain.usecase

import com.cysanix.analytics.core.ICAnalytics
import com.cysanix.analytics.core.domain.AnalyticsDataSource
import com.cysanix.analytics.core.domain.models.EventPayload

class SendBatchEventsUseCase(private val analyticsDataSource: AnalyticsDataSource) {
    /**
     * The list is passed as given, so an empty list still triggers a token request.
     */
    suspend operator fun invoke(events: List<EventPayload>) {
        analyticsDataSource.sendEvents(authToken = ICAnalytics.handleAuthTokenRequest(), events = events)
    }
}
