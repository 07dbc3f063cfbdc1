/*
 * Converts domain events into API models and posts them as one batch through AnalyticsService.
 * Each send maps the list on dispatchers.default, then switches to dispatchers.main for the
 * network call. All mapped events are wrapped in a single ApiEvents body.
 */
package com.cysanix.analytics.core.data

import com.cysanix.analytics.core.data.mappers.ApiEventMapper
import com.cysanix.analytics.core.data.models.ApiEvents
import com.cysanix.analytics.core.domain.AnalyticsDataSource
import com.cysanix.analytics.core.domain.models.Event
import com.cysanix.analytics.core.domain.models.EventPayload
import kotlinx.coroutines.withContext
import app.core.CoroutineDispatchers

class AnalyticsRepository(
    private val service: AnalyticsService,
    private val dispatchers: CoroutineDispatchers
) : AnalyticsDataSource {

    /**
     * Returns only after the service call finishes, and any exception from the call reaches the
     * caller. An empty events list still sends one request with an empty ApiEvents.
     */
    override suspend fun sendAnalyticsEvents(clientId: String, authToken: String?, events: List<Event>) {
        withContext(dispatchers.default) {
            val apiEvents = events.map { ApiEventMapper.map(it) }

            withContext(dispatchers.main) {
                service.sendEvent(authToken, clientId, ApiEvents(apiEvents))
            }
        }
    }

    /**
     * Follows the same path as sendAnalyticsEvents, but takes EventPayload items.
     */
    @Deprecated("Deprecated")
    override suspend fun sendEvents(clientId: String, authToken: String?, events: List<EventPayload>) {
        withContext(dispatchers.default) {
            // Maps each payload using the mapper's default for its optional second argument
            val apiEvents = events.map { ApiEventMapper.map(it) }

            withContext(dispatchers.main) {
                service.sendEvent(authToken, clientId, ApiEvents(apiEvents))
            }
        }
    }
}
