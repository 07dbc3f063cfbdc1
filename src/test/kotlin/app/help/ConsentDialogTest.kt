/*
 * Starts the main screen twice with consent unanswered and checks that the consent dialog is what
 * appears. Its neutral button closes the dialog without storing consent, so the next start asks
 * again. Its positive button stores consent and, once the sync's delay has passed, sends a grant
 * record to the stub server.
 */
package app.help

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.FdpEndpoints
import stubs.server.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ConsentDialogTest {
    @After
    fun close() = closeMain()

    @Test
    fun freshStartAsksForConsentUntilAnswered() {
        val prefs = component().preferencesStoreProvider.get()
        val first = startMain(consentAnswered = false)
        // The latest Robolectric dialog must be the very instance the activity exposes, so no
        // other dialog has opened on top of it.
        val asked = ShadowDialog.getLatestDialog() as AlertDialog
        assertSame(first.getConsentDialog(), asked)
        assertTrue(asked.isShowing)

        // "Not now" closes it and leaves the question open for the next fresh start.
        asked.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        idle()
        assertFalse(asked.isShowing)
        assertFalse(prefs.hasFdpConsent())

        val again = startMain(consentAnswered = false).getConsentDialog()
        assertTrue(again.isShowing)
        val server = StubServer.start()
        // Counted before the tap, so only a consent record posted by this grant can end the wait
        // below.
        val posted = FdpEndpoints.posted(server, "/consents").size
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(again.isShowing)
        assertTrue(prefs.hasFdpConsent())

        // The consent record reaches the platform's server once its sync's 3 s delay has passed (real and looper time).
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); FdpEndpoints.posted(server, "/consents").size > posted }
        assertTrue(FdpEndpoints.posted(server, "/consents").last().contains("\"type\":\"GRANT\""))
    }
}
