/*
 * Runs the whole path from consent to a posted widget event against StubServer, in a fixed order.
 * The platform is reset and started, consent is stored and synced, and only then is the main
 * screen opened, so the promo is requested with consent on record. The promo's title and loaded
 * background are checked. Its view event is then followed from the Events table to the body posted
 * to /events, and the main screen is closed after the test.
 */
package com.pl.library.fdp

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.help.closeMain
import app.help.startMain
import app.help.waitUntil
import app.manager.FdpManager
import com.dalrelia.EcbCricket.R
import com.pl.library.fdp.FdpTestSupport.app
import com.pl.library.fdp.FdpTestSupport.count
import com.pl.library.fdp.events.data.EventsDataModule
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.FdpEndpoints
import stubs.server.StubServer

/** The data platform's promo in the Matches list, as a returning user who gave consent sees it. */
@RunWith(RobolectricTestRunner::class)
class FdpPromoTest {

    @After
    fun close() = closeMain()

    @Test
    fun matchesListPromoShowsWithItsImageAndItsViewIsPosted() {
        val server = StubServer.start()
        // The platform runs with the app's settings (earlier tests in this JVM leave their own); the user's consent is on record.
        FdpTestSupport.reset()
        val platform = FdpTestSupport.start(app.getString(R.string.fdp_events_url), app.getString(R.string.fdp_widgets_url))
        platform.eventTracker.updateConsent(true)
        // The pending audit record is written off the test thread, so the test waits for it before
        // running the sync.
        waitUntil { count("SELECT COUNT(*) FROM AuditRecords WHERE isPending = 1") == 1 }
        val config = FdpManager.INSTANCE.requireConfig()
        // The consent sync must report true before the main screen opens.
        assertTrue(runBlocking { EventsDataModule.provideRecordsSyncService(app, config).syncData() })

        val main = startMain()
        val promo = { main.findViewById<View>(R.id.fdp_widgetView_promo_layout) }
        // Picasso hands a loaded image to the screen after a short delay by the (paused) main looper's clock.
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); promo()?.isShown == true }
        assertTrue(promo().isShown)
        assertEquals("Your Fixtures offer", promo().findViewById<TextView>(R.id.fdp_widgetView_promoTitle).text.toString())
        assertNotNull(promo().findViewById<ImageView>(R.id.fdp_widgetView_promoBackground).drawable)

        // Its view event is stored while it shows, then the events sync (its worker waits for an unmetered network) posts it.
        waitUntil { count("SELECT COUNT(*) FROM Events WHERE label = 'widget-in-line-banner-view'") == 1 }
        assertTrue(runBlocking(Dispatchers.IO) { EventsDataModule.provideEventsSyncService(app, config).syncData() })
        // last() takes the newest post to /events, so earlier posts to the same server do not
        // count.
        val digest = FdpEndpoints.posted(server, "/events").last()
        // The digest doubles as the assertion message, so a failure prints what was posted. It
        // must hold both the view label and the given id.
        assertTrue(digest, "widget-in-line-banner-view" in digest && "4931ccb2-c688-4638-b922-84a6ae457c3c" in digest)
    }
}
