/*
 * Checks, under Robolectric with a bare Application, that starting the platform writes its config
 * file and opens one session row, and that opt-in consent becomes a pending GRANT audit record
 * with the sync work enqueued. A second test starts a new session straight through the session
 * service. Each test begins with FdpTestSupport.reset, so library singletons and WorkManager are
 * fresh, and reads the library's database through FdpTestSupport.count.
 */
package com.pl.library.fdp

import android.app.Application
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.pl.library.fdp.FdpTestSupport.app
import com.pl.library.fdp.FdpTestSupport.count
import com.pl.library.fdp.FdpTestSupport.waitUntil
import app.manager.FdpManager
import com.pl.library.fdp.events.data.EventsDataModule
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FanDataPlatformTest {

    @Before
    fun setUp() = FdpTestSupport.reset()

    @Test
    fun startOpensSessionAndConsentIsRecordedThenSyncScheduled() {
        val platform = FdpTestSupport.start()
        assertTrue(File(app.filesDir, "Config.json").readText().contains("127.0.0.1"))
        waitUntil { count("SELECT COUNT(*) FROM Sessions") == 1 }

        platform.eventTracker.updateConsent(true)
        waitUntil { count("SELECT COUNT(*) FROM AuditRecords WHERE id = 'FDP_OptIn' AND type = 'GRANT' AND isPending = 1") == 1 }
        waitUntil {
            WorkManager.getInstance(app).getWorkInfosForUniqueWork("FDP - Sync Records").get()
                .any { it.state == WorkInfo.State.ENQUEUED }
        }

        // Consent is still pending (not yet posted), so a screen view is dropped.
        platform.eventTracker.trackScreenView("Home")
        // A fixed sleep rather than waitUntil, because the test proves that nothing arrives, and
        // no condition can wait for that.
        Thread.sleep(200)
        assertEquals(0, count("SELECT COUNT(*) FROM Events"))
    }

    @Test
    fun newSessionPrunesSessionsWithoutEvents() {
        FdpTestSupport.start()
        waitUntil { count("SELECT COUNT(*) FROM Sessions") == 1 }
        val service = EventsDataModule.provideSessionService(app, FdpManager.INSTANCE.requireConfig())
        val newId = runBlocking { service.startNewSession() }
        // The empty first session is deleted by id, only the new one stays.
        assertEquals(1, count("SELECT COUNT(*) FROM Sessions"))
        assertEquals(newId, runBlocking { service.loadCurrentSessionId() })
    }
}
