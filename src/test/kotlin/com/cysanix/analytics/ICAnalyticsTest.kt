/*
 * Sends one promo block analytics event through ICAnalytics on a background coroutine. It then
 * checks that the stub server received a POST to the events endpoint whose body carries the
 * event's id, a REQUEST event type, the PROMOBLOCKS source system and the placement id. Both the
 * wait and the final lookup match on eventId, so other events posted to the same endpoint are
 * ignored.
 */
package com.cysanix.analytics

import com.cysanix.analytics.core.ICAnalytics
import com.cysanix.analytics.core.domain.models.PCBAnalyticsEvent
import com.pl.library.fdp.FdpTestSupport
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.FdpEndpoints
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class ICAnalyticsTest {

    @Test
    fun promoBlockEventIsPostedForTheAppsClient() {
        val server = StubServer.start(File("stubs/data"))
        // The app's start (App.onCreate) has set ICAnalytics up; a promo block reports its request as the Bridge code does.
        val event = PCBAnalyticsEvent("block-7", listOf("summer"), "article", "rules-1", "Rules", "placement-3")
        // The use case is launched fire-and-forget on Dispatchers.IO; the job is never joined, and
        // the test relies on the wait below.
        CoroutineScope(Dispatchers.IO).launch { ICAnalytics.sendAnalyticsEventsUseCase(event) }
        FdpTestSupport.waitUntil { FdpEndpoints.posted(server, "/v1/ecb-cricket/events").any { it.contains(event.eventId) } }
        // last picks the latest matching body if the event was posted more than once.
        val body = FdpEndpoints.posted(server, "/v1/ecb-cricket/events").last { it.contains(event.eventId) }
        assertTrue(body, body.contains("\"eventType\":\"REQUEST\"") && body.contains("\"sourceSystem\":\"PROMOBLOCKS\"") &&
            body.contains("\"placementId\":\"placement-3\""))
    }
}
