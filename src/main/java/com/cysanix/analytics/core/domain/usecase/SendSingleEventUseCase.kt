/*
 * Sends one EventPayload through sendEvents, requesting an ICAnalytics auth token per call.
 */
package com.cysanix.analytics.core.domain.usecase

import com.cysanix.analytics.core.ICAnalytics
import com.cysanix.analytics.core.domain.AnalyticsDataSource
import com.cysanix.analytics.core.domain.models.EventPayload

class SendSingleEventUseCase(private val analyticsDataSource: AnalyticsDataSource) {
    /**
     * Wrapped as a one-element list to fit the events argument.
     */
    suspend operator fun invoke(eventPayload: EventPayload) {
        analyticsDataSource.sendEvents(authToken = ICAnalytics.handleAuthTokenRequest(), events = listOf(eventPayload))
    }
}
