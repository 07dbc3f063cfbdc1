/*
 * Checks that a fresh start shows onboarding in a bottom sheet, and that pressing through the
 * welcome, domestic teams, international teams and format screens closes the sheet and marks
 * onboarding as finished. The PrefsTestSupport helpers start the activity, find fragments in the
 * nested fragment tree and click buttons, idling the main looper after each click. Each step waits
 * until the next screen's next_button is shown before it clicks. The preferences store is read
 * before and after the walk, so the test sees the flag change from unset to set.
 */
package app.preferences

import app.di.AppComponentImpl
import app.formats.FormatPreferenceFragment
import app.help.closeMain
import app.navigation.sheet.BottomSheetContainerFragment
import app.onboarding.welcome.WelcomeFragment
import app.preference.domesticteams.DomesticTeamsFragment
import app.preference.internationalteams.InternationalTeamsFragment
import app.preferences.PrefsTestSupport.click
import app.preferences.PrefsTestSupport.find
import app.preferences.PrefsTestSupport.waitUntil
import com.cysanix.ecb.App
import com.dalrelia.EcbCricket.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    @After
    fun close() = closeMain()

    @Test
    fun firstStartWalksWelcomeTeamsAndFormatsThenCloses() {
        val main = PrefsTestSupport.startMain()
        // Gets the preferences store through the application's DI component; the casts fail if the
        // app or component has a different type.
        val prefs = ((main.application as App).appComponent as AppComponentImpl).preferencesStoreProvider.get()
        assertFalse(prefs.isOnboardingFinished())
        with(main) {
            assertNotNull(find<BottomSheetContainerFragment>())
            find<WelcomeFragment>()!!.click(R.id.continue_button)
            // Each wait polls up to 600 rounds of idle plus 50 ms sleep (about 30 s). Clicking
            // before the button is shown could reach a fragment with no view yet, and find
            // followed by !! would throw.
            assertTrue(waitUntil { find<DomesticTeamsFragment>()?.view?.findViewById<android.view.View>(R.id.next_button)?.isShown == true })
            find<DomesticTeamsFragment>()!!.click(R.id.next_button)
            assertTrue(waitUntil { find<InternationalTeamsFragment>()?.view?.findViewById<android.view.View>(R.id.next_button)?.isShown == true })
            find<InternationalTeamsFragment>()!!.click(R.id.next_button)
            assertTrue(waitUntil { find<FormatPreferenceFragment>()?.view?.findViewById<android.view.View>(R.id.next_button)?.isShown == true })
            find<FormatPreferenceFragment>()!!.click(R.id.next_button)
            // find returning null for the container fragment means the onboarding sheet has gone.
            assertTrue(waitUntil { find<BottomSheetContainerFragment>() == null })
        }
        assertTrue(prefs.isOnboardingFinished())
    }
}
