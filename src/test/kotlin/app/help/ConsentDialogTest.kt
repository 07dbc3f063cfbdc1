package app.help

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ConsentDialogTest {
    @After
    fun close() = closeMain()

    @Test
    fun freshStartAsksForConsentUntilAnswered() {
        val prefs = component().preferencesStoreProvider.get()
        val first = startMain(consentAnswered = false)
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
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(again.isShowing)
        assertTrue(prefs.hasFdpConsent())
    }
}
