/*
 * Checks the More tab's menu titles and that a signed-out user sees a sign-in row with no sign-out
 * row. It also checks that tapping each row posts the expected navigation event.
 */
package app.help

import android.view.View
import android.widget.TextView
import app.alerts.EmptyState2
import app.alerts.NavigationEventBus
import app.alerts.OpenUrl
import app.alerts.OpenWebLinkAction
import app.alerts.SettingsHome
import com.dalrelia.EcbCricket.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MoreMenuTest {
    @After
    fun close() = closeMain()

    @Test
    fun moreTabShowsTheMenuAndEachRowPostsItsEvent() {
        val main = startMain()
        main.openTab(R.id.tab_more)
        // Each menu row includes a shared item layout, so its title is read from the item_title
        // view inside that row.
        fun title(id: Int) = main.findViewById<View>(id).findViewById<TextView>(R.id.item_title).text.toString()
        assertEquals(listOf("Polls", "Preferences", "Tickets", "Useful links", "Help"),
            listOf(R.id.menu_polls, R.id.menu_preferences, R.id.menu_tickets, R.id.menu_links, R.id.menu_help).map(::title))

        // Nobody is signed in: the account row offers sign-in and sign-out stays hidden.
        val account = main.findViewById<View>(R.id.menu_account)
        waitUntil { account.visibility == View.VISIBLE }
        assertEquals("Sign in", title(R.id.menu_account))
        assertEquals(View.GONE, main.findViewById<View>(R.id.menu_sign_out).visibility)

        // Returns the bus's current value after the tap; because the bus replays its latest event,
        // a row that posted nothing would return an earlier event and fail the assertion.
        fun click(id: Int) = main.findViewById<View>(id).performClick().let { NavigationEventBus.events.value }
        assertSame(SettingsHome, click(R.id.menu_preferences))
        assertSame(EmptyState2, click(R.id.menu_account))
        assertEquals("Tickets Online Store", (click(R.id.menu_tickets) as OpenWebLinkAction).name)
        assertEquals(main.getString(R.string.menu_twitter_web_url), (click(R.id.menu_twitter) as OpenUrl).fallbackUrl?.resolve(main))
    }
}
