/*
 * Sends Event objects through the data source, requesting an auth token from ICAnalytics on every
 * call before delegating.
 */
package com.cysanix.analytics.core.domain.usecase

import com.cysanix.analytics.core.ICAnalytics
import com.cysanix.analytics.core.domain.AnalyticsDataSource
import com.cysanix.analytics.core.domain.models.Event

class SendAnalyticsEventsUseCase(private val analyticsDataSource: AnalyticsDataSource) {
    /**
     * Wraps one event in a single-element list so both overloads share the same data-source call.
     */
    suspend operator fun invoke(event: Event) {
        analyticsDataSource.sendAnalyticsEvents(authToken = ICAnalytics.handleAuthTokenRequest(), events = listOf(event))
    }
    suspend operator fun invoke(events: List<Event>) {
        analyticsDataSource.sendAnalyticsEvents(authToken = ICAnalytics.handleAuthTokenRequest(), events = events)
    }
}
