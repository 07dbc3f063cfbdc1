/*
 * Robolectric tests that start the stub server and the main activity, tap a fixture card on the
 * Matches tab and check the match centre. They cover its header and tabs, the live and scorecard
 * views, the live-coverage article, the full ball-by-ball overlay and the notification bell.
 * openMatch finds the card by team name, scrolling the lists until it is laid out, and waits for
 * the match centre pager to have pages. Most checks then wait for texts in ScreenPrinter's dump or
 * in one view's textOf.
 */
package app.garremex

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.bridge.ui.article.ArticleFragment
import app.help.closeMain
import app.help.startMain
import app.help.textOf
import app.help.waitUntil
import app.notifier.sports.storage.NotifierStore as SportsNotifier
import com.cysanix.ecb.common.FixtureView
import com.dalrelia.EcbCricket.MainActivity
import com.dalrelia.EcbCricket.R
import com.dalrelia.EcbCricket.ScreenPrinter
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** A fixture card's tap opens the match centre; its tabs show the feed's match. */
@RunWith(RobolectricTestRunner::class)
class MatchCentreTest {

    private lateinit var main: MainActivity

    @Before
    fun start() {
        StubServer.start()
        main = startMain()
    }

    @After
    fun close() = closeMain()

    private fun screen() = ScreenPrinter.print(main)

    /**
     * Lists a view and all its descendants, depth first, each parent before its children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** Taps the Matches tab's card of the match with [team], and waits for the match centre's tabs. */
    private fun openMatch(team: String): ViewPager {
        // the day's list lays out only the cards on screen: scroll each list down until the card shows, and tap it
        // there and then (the next idle may scroll it away)
        var card: View? = null
        waitUntil {
            // A card matches when team appears anywhere in its text, so the first FixtureView
            // naming the team wins.
            card = views(main.window.decorView).firstOrNull { it is FixtureView && team in textOf(it) }
            if (card == null) views(main.window.decorView).filterIsInstance<RecyclerView>().forEach { it.scrollToPosition((it.adapter?.itemCount ?: 1) - 1) }
            card != null
        }
        card!!.performClick()
        // Waits until the pager exists and its adapter has at least one page, counting a missing
        // pager or adapter as zero.
        waitUntil { (main.findViewById<ViewPager>(R.id.match_centre_view_pager)?.adapter?.count ?: 0) > 0 }
        return main.findViewById(R.id.match_centre_view_pager)
    }

    /**
     * Waits for every text to appear, then dumps the screen once more for the caller's assertions.
     */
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
        // With coverage 2, neither a Video nor a Live tab may appear.
        assertTrue(screen, "\"Video\"" !in screen && "\"Live\"" !in screen)
    }

    @Test
    fun hundredCardOpensItsMatchCentreByItsCricVizId() {
        // The Hundred's cards ask for their match by its CricViz id: an upcoming match, its header and pre-match tab
        openMatch("London Spirit")
        val screen = waitForText("\"Pre-match\"", "\"London Spirit\"", "\"Oval Invincibles\"")
        assertTrue(screen, "\"The Hundred\"" in screen)
    }

    @Test
    fun liveTabShowsTheBattersBowlersAndTheMiniBallByBall() {
        // The pager is switched to page 1 before waiting, so the Live tab's content is laid out
        // and reaches the dump.
        openMatch("England").currentItem = 1
        // coverage 3: Overview, Live, Scorecard; the live tab's batters, bowlers and the international game's ball chips
        val screen = waitForText("\"Live\"", "Harry Brook", "Jasprit Bumrah", "Over 12.3", "\"4\"")
        assertTrue(screen, "Phil Salt" in screen && "Arshdeep Singh" in screen)
    }

    @Test
    fun liveCoverageButtonOpensTheMatchsLiveArticle() {
        openMatch("England")
        // the live-coverage search finds the feed's article linked to this match (not blocked): its button opens it
        val button = main.findViewById<View>(R.id.match_centre_live_coverage_button)
        // The button is looked up once and its visibility polled, since it shows only after the
        // live-coverage search returns.
        waitUntil { button.visibility == View.VISIBLE }
        button.performClick()
        // The article replaces the screen in main_content instead of starting a new activity.
        waitUntil { main.supportFragmentManager.findFragmentById(R.id.main_content) is ArticleFragment }
        assertTrue(screen(), main.supportFragmentManager.findFragmentById(R.id.main_content) is ArticleFragment)
        assertTrue(waitForText("Live: England v India, 1st T20I").contains("Live: England v India, 1st T20I"))
    }

    @Test
    fun miniBallByBallHeaderOpensTheFullCommentaryOverTheScreen() {
        openMatch("England").currentItem = 1
        waitForText("Over 12.3")
        main.findViewById<View>(R.id.opta__cricket_ball_by_ball_mini_header).performClick()
        // the full ball-by-ball screen in the overlay: each ball's comment; a tap on it goes back
        val overlay = { main.supportFragmentManager.findFragmentById(R.id.overlay_content)?.view }
        // overlay is a lambda, so each check reads the overlay container afresh, and it gives null
        // once the fragment there is gone.
        waitUntil { "Bumrah to Salt, FOUR through cover" in overlay()?.let(::textOf).orEmpty() }
        assertTrue(screen(), "Singh to Brook, SIX over long-on" in textOf(overlay()!!))
        // Clicking the overlay's root view goes back, which removes the fragment from
        // overlay_content.
        overlay()!!.performClick()
        waitUntil { overlay() == null }
        assertTrue(screen(), overlay() == null)
    }

    @Test
    fun scorecardTabOpensTheLastInningsWithItsBattingAndBowling() {
        // For this coverage-2 match, page 1 is the Scorecard tab, the second of Overview and
        // Scorecard.
        openMatch("Kent").currentItem = 1
        // one group per innings; the last (Kent's) opens once: its batting rows first, its bowlers at the end
        val list = main.findViewById<RecyclerView>(R.id.scorecardRecyclerView)
        waitUntil { "Z Crawley b Curran 67 45" in textOf(list) }
        assertTrue(textOf(list), listOf("Surrey 1st Innings 172/2 (20)", "Kent 1st Innings 160/3 (20)").all { it in textOf(list) })
        // The bowlers sit at the end of the list, so it scrolls to the last item before checking
        // for them.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        waitUntil { "G Atkinson" in textOf(list) }
        assertTrue(textOf(list), "G Atkinson" in textOf(list))
    }

    @Test
    fun bellRegistersTheLiveMatchForPushAndAgainRemovesIt() {
        openMatch("England")
        shadowOf(main).clickMenuItem(R.id.menu_fixture_notification)
        // The bell toggles the registration for the live match's id 1005: the first click adds it
        // and the second removes it. Each check runs straight after its click, with no idle.
        assertTrue(SportsNotifier.hasRegistrationFor("1005"))
        shadowOf(main).clickMenuItem(R.id.menu_fixture_notification)
        assertTrue(!SportsNotifier.hasRegistrationFor("1005"))
    }
}
