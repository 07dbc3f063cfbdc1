package app.garremex

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.help.startMain
import app.help.textOf
import app.help.waitUntil
import com.cysanix.ecb.common.FixtureView
import com.dalrelia.EcbCricket.MainActivity
import com.dalrelia.EcbCricket.R
import com.dalrelia.EcbCricket.ScreenPrinter
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

/** Issue 7, jobs 3, 5-9: a fixture card's tap opens the match centre; its tabs show the feed's match. */
@RunWith(RobolectricTestRunner::class)
class MatchCentreTest {

    private lateinit var main: MainActivity

    @Before
    fun start() {
        StubServer.start()
        main = startMain()
    }

    private fun screen() = ScreenPrinter.print(main)

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** Taps the Matches tab's card of the match with [team], and waits for the match centre's tabs. */
    private fun openMatch(team: String): ViewPager {
        // the day's list lays out only the cards on screen: scroll each list down until the card shows
        waitUntil {
            views(main.window.decorView).filterIsInstance<RecyclerView>().forEach { it.scrollToPosition((it.adapter?.itemCount ?: 1) - 1) }
            views(main.window.decorView).any { it is FixtureView && team in textOf(it) }
        }
        views(main.window.decorView).first { it is FixtureView && team in textOf(it) }.performClick()
        waitUntil { (main.findViewById<ViewPager>(R.id.match_centre_view_pager)?.adapter?.count ?: 0) > 0 }
        return main.findViewById(R.id.match_centre_view_pager)
    }

    private fun waitForText(vararg texts: String): String {
        waitUntil { texts.all { it in screen() } }
        return screen()
    }

    @Test
    fun fixtureTapOpensTheMatchCentreWithItsHeaderTabsAndOverview() {
        openMatch("Kent")
        // a result with innings and coverage 2: Overview and Scorecard; the overview's line-ups and match details
        val screen = waitForText("\"Overview\"", "\"Scorecard\"", "\"The Oval\"", "Rory Burns", "Richard Illingworth")
        assertTrue(screen, "\"Surrey\"" in screen && "\"Kent\"" in screen && "\"Vitality Blast\"" in screen)
        assertTrue(screen, "\"Video\"" !in screen && "\"Live\"" !in screen)
    }

    @Test
    fun liveTabShowsTheBattersBowlersAndTheMiniBallByBall() {
        openMatch("England").currentItem = 1
        // coverage 3: Overview, Live, Scorecard; the live tab's batters, bowlers and the international game's ball chips
        val screen = waitForText("\"Live\"", "Harry Brook", "Jasprit Bumrah", "Over 12.3", "\"4\"")
        assertTrue(screen, "Phil Salt" in screen && "Arshdeep Singh" in screen)
    }
}
