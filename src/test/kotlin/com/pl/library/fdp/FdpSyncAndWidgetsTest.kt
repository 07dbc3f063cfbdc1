package com.pl.library.fdp

import android.app.Application
import app.manager.FdpManager
import com.pl.library.fdp.FdpTestSupport.app
import com.pl.library.fdp.FdpTestSupport.count
import com.pl.library.fdp.FdpTestSupport.waitUntil
import com.pl.library.fdp.core.widgets.FdpWidgetResult
import com.pl.library.fdp.events.data.EventsDataModule
import com.pl.library.fdp.widgets.data.entities.WidgetConfig
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.FdpEndpoints
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FdpSyncAndWidgetsTest {

    private val server = StubServer.start(File("stubs/data"))

    @Before
    fun setUp() = FdpTestSupport.reset()

    @Test
    fun consentIsPostedThenScreenViewsAreStoredAndPosted() {
        val platform = FdpTestSupport.start("http://127.0.0.1:18080/fdp/", "http://127.0.0.1:18080/fdp/widgets/")
        waitUntil { count("SELECT COUNT(*) FROM Sessions") == 1 }
        platform.eventTracker.updateConsent(true)
        waitUntil { count("SELECT COUNT(*) FROM AuditRecords WHERE isPending = 1") == 1 }

        val config = FdpManager.INSTANCE.requireConfig()
        assertTrue(runBlocking { EventsDataModule.provideRecordsSyncService(app, config).syncData() })
        // The newest /consents post must carry the GRANT type, and afterwards no audit record may
        // stay pending.
        assertTrue(FdpEndpoints.posted(server, "/consents").last().contains("\"type\":\"GRANT\""))
        assertEquals(0, count("SELECT COUNT(*) FROM AuditRecords WHERE isPending = 1"))

        // With consent already posted, a screen view is now stored, unlike in FanDataPlatformTest,
        // where consent was still pending.
        platform.eventTracker.trackScreenView("Fixtures")
        waitUntil { count("SELECT COUNT(*) FROM Attributes WHERE key = 'screen_name' AND value = 'Fixtures'") == 1 }
        assertTrue(runBlocking(Dispatchers.IO) { EventsDataModule.provideEventsSyncService(app, config).syncData() })
        val digest = FdpEndpoints.posted(server, "/events").last()
        assertTrue(digest, digest.contains("\"label\":\"view\"") && digest.contains("\"screen_name\":\"Fixtures\""))
        // The current session keeps its row; only its events are deleted once posted.
        assertEquals(0, count("SELECT COUNT(*) FROM Events"))
    }

    @Test
    fun widgetProviderMapsThePlacementToAPromo() {
        val platform = FdpTestSupport.start("http://127.0.0.1:18080/fdp/", "http://127.0.0.1:18080/fdp/widgets/")
        // The cast to Success throws ClassCastException if the provider returns any other result,
        // and that fails the test.
        val result = runBlocking { platform.widgetProvider("b51b12f5-5754-4ea8-9bd5-538776c3a10d", "Videos") } as FdpWidgetResult.Success
        val promo = result.widgetConfig as WidgetConfig.Promo
        assertEquals("Your Videos offer", promo.title.data)
        assertEquals("https://www.example.com/membership", promo.ctaUrl)
        assertEquals(R_PROMO, result.typeId)
    }

    @Test
    fun badWidgetsUrlFailsTheFetchNotTheProvider() {
        // The empty widgets URL still lets start succeed; only calling the provider fails, which
        // runCatching records.
        val platform = FdpTestSupport.start("http://127.0.0.1:18080/fdp/", "")
        val provider = platform.widgetProvider
        assertTrue(runCatching { runBlocking { provider("b51b12f5-5754-4ea8-9bd5-538776c3a10d", "Videos") } }.isFailure)
    }

    private companion object {
        /**
         * The layout id that a promo's Success result must report as its typeId.
         */
        val R_PROMO = com.dalrelia.EcbCricket.R.layout.fdp_widget_promo
    }
}
