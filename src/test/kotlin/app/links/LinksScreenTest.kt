/*
 * Stores two favourite county teams, one with a website and one without. It then opens More >
 * Useful links, checks the rows, and checks that tapping the team's row views its site.
 */
package app.links

import android.content.Intent
import android.view.View
import app.help.closeMain
import app.help.component
import app.help.idle
import app.help.openTab
import app.help.row
import app.help.rowTexts
import app.help.startMain
import com.cysanix.ecb.data.preferences.LocalUserPreference
import com.dalrelia.EcbCricket.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The very tall screen lets the list attach every row, since rowTexts reads only attached rows and
 * must reach the last one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class LinksScreenTest {
    @After
    fun close() = closeMain()

    @Test
    fun moreUsefulLinksListsTheSitesWithAFavouriteTeamsSiteAndOpensIt() {
        // blockingAwait makes sure the preferences are stored before the main screen starts and
        // reads them.
        component().preferencesDataSourceProvider.get().updateDomesticTeamPreferences(null, listOf(
            LocalUserPreference("1", null, "Surrey", null, "https://surrey.example/", 0),
            LocalUserPreference("2", null, "Kent", null, null, 1))).blockingAwait()
        val main = startMain()
        main.openTab(R.id.tab_more)
        main.findViewById<View>(R.id.menu_links).performClick()
        idle()

        val rows = rowTexts(main)
        // A team without a website gets no row.
        assertEquals(listOf("ECB website", "Surrey website", "Sync fixtures to your calendar"), rows.take(3))
        // The last row is checked on its own, so rows between the first three and the last may
        // change without failing the test.
        assertEquals("Licence agreement", rows.last())

        row(main, "Surrey website").performClick()
        idle()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://surrey.example/", opened.dataString)
    }
}
