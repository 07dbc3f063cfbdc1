/*
 * Checks that screen views reach Snowplow's local event store by two routes. The first is
 * switching tabs after a normal start; the second is publishing screen view events straight onto
 * the tracker bus. storedEvents reads up to 100 queued events and decodes each self-describing
 * payload, so the assertions are plain substring checks on JSON text.
 */
package app.tracking

import android.util.Base64
import app.help.closeMain
import app.help.openTab
import app.help.startAsDevice
import app.help.startMain
import app.help.waitUntil
import app.tracking.event.Screen
import app.tracking.event.ScreenViewEvent
import com.cysanix.tracker.core.Tracker
import com.dalrelia.EcbCricket.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's start attaches Snowplow to the hub: a screen view on the tracker bus lands in Snowplow's event store. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsHubStartTest {
    @After
    fun close() = closeMain()

    /** The self-describing payloads of the events in Snowplow's store, decoded. */
    private fun storedEvents() = com.snowplowanalytics.snowplow.tracker.Tracker.instance().emitter.eventStore.getEmittableEvents(100).joinToString { e ->
        (e.payload.map["ue_px"] as? String)?.let { String(Base64.decode(it.replace('-', '+').replace('_', '/'), Base64.DEFAULT)) } ?: ""
    }

    @Test
    fun screensOpenedAfterTheAppsStartEndInSnowplowsStore() {
        val main = startMain()
        // The wait below looks for News Home, the second tab opened, and the assertion looks for
        // More, the first; the Videos tab is opened last.
        main.openTab(R.id.tab_more)
        main.openTab(R.id.tab_news)
        main.openTab(R.id.tab_videos)
        var sent = ""
        // sent is reassigned on every poll, so the assertion message shows the store's latest
        // contents.
        waitUntil { sent = storedEvents(); sent.contains("\"name\":\"News Home\"") }
        assertTrue(sent, sent.contains("app_view_timings_context") && sent.contains("\"name\":\"More\""))
    }

    @Test
    fun screenViewOnTheBusReachesSnowplow() {
        // Snowplow's mobile context reads the network's type name, which Robolectric's default network lacks.
        startAsDevice()
        // The tracker reports a screen when the next one is shown.
        Tracker.manager.publish(ScreenViewEvent(Screen("Fixtures")))
        // The second event carries 1500, which the assertion expects to find as "duration":1500 in
        // the stored payloads.
        Tracker.manager.publish(ScreenViewEvent(Screen("Results"), 1500))

        var sent = ""
        waitUntil { sent = storedEvents(); sent.contains("Fixtures") }
        assertTrue(sent, sent.contains("app_view_timings_context") && sent.contains("\"duration\":1500"))
    }
}
