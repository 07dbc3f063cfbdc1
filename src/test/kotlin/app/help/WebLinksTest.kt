/*
 * Taps the tickets row and the social row on the More tab and checks the URL given to each started
 * activity, reading the started intents in order.
 */
package app.help

import android.view.View
import com.dalrelia.EcbCricket.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebLinksTest {
    @After
    fun close() = closeMain()

    @Test
    fun moreRowsOpenTheirLinks() {
        val main = startMain()
        main.openTab(R.id.tab_more)
        main.findViewById<View>(R.id.menu_tickets).performClick()
        idle()
        assertEquals(main.getString(R.string.menu_tickets_website_url), shadowOf(main).nextStartedActivity.dataString)

        // A social link opens in its app first.
        main.findViewById<View>(R.id.menu_twitter).performClick()
        idle()
        // The app URL resource is expected here, not the web URL that MoreMenuTest finds as the
        // event's fallback.
        assertEquals(main.getString(R.string.menu_twitter_app_url), shadowOf(main).nextStartedActivity.dataString)
    }
}
