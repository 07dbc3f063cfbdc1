/*
 * Opens More, then Help, and checks that the help fragment fills the main content with its four
 * rows. Contact us must start a mailto send and Rate us a view of the store link. Each
 * nextStartedActivity read takes an intent off the recorded queue, so the second read sees only
 * the Rate us intent.
 */
package app.help

import android.content.Intent
import app.help.ui.HelpFragment
import com.dalrelia.EcbCricket.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HelpScreenTest {
    @After
    fun close() = closeMain()

    @Test
    fun moreHelpListsItsItemsAndContactUsAndRateUsOpenTheirApps() {
        val main = startMain()
        main.openTab(R.id.tab_more)
        main.findViewById<android.view.View>(R.id.menu_help).performClick()
        idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.main_content) is HelpFragment)
        assertEquals(listOf("FAQs", "Contact us", "Rate us", "Version 224"), rowTexts(main))

        row(main, "Contact us").performClick()
        idle()
        val mail = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The expected data is the mailto scheme followed by the address resource, so changing
        // only the address string keeps this passing.
        assertEquals("mailto:" + main.getString(R.string.contact_us_email_address), mail.dataString)

        // The store link is formatted with the app's package name.
        row(main, "Rate us").performClick()
        idle()
        assertEquals(main.getString(R.string.rate_us_app_link, main.packageName), shadowOf(main).nextStartedActivity.dataString)
    }
}
