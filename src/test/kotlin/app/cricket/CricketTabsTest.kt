/*
 * Robolectric tests that start the main activity against the local server's cricket feed and check
 * the Matches tab's date tabs and fixture cards, the live-coverage row, the competition filter
 * dialog and the Tables tab. Most checks read ScreenPrinter's text dump of the activity, where
 * view texts appear quoted and view ids appear after #. waitFor idles the looper until the wanted
 * texts appear. Expected date labels are computed from the feed's raw times through
 * CricketEndpoints.moved and formatDate, so they match whatever day the test runs.
 */
package app.cricket

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cricket.fixtures.MatchesFilterDialog
import app.help.closeMain
import app.help.startMain
import app.help.waitUntil
import app.util.formatDate
import com.dalrelia.EcbCricket.MainActivity
import com.dalrelia.EcbCricket.R
import com.dalrelia.EcbCricket.ScreenPrinter
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.CricketEndpoints
import java.time.Instant
import java.util.Date

/** The cricket tabs from the app's start, with the feed from the local server. */
@RunWith(RobolectricTestRunner::class)
class CricketTabsTest {

    /**
     * Set before each test by start, so every test gets its own activity.
     */
    private lateinit var main: MainActivity

    @Before
    fun start() {
        // A returning user: onboarding done and data-platform consent given, so the start goes to the Matches tab.
        main = startMain()
    }

    @After
    fun close() = closeMain()

    /** Idles the main looper (the feed answers on io threads) until all [texts] are on screen; the screen. */
    private fun waitFor(vararg texts: String): String {
        // The loop gives up after 15 s without failing and returns the last dump, so the caller's
        // assertion fails with the screen in its message. Each round advances the paused main
        // looper 50 ms and sleeps 20 ms of real time for the io threads.
        var screen = ""
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            screen = ScreenPrinter.print(main)
            if (texts.all { it in screen }) break
            Thread.sleep(20)
        }
        return screen
    }

    @Test
    fun startOpensTheMatchesTabWithOneTabPerMatchDayAndTheDaysFixtureCards() {
        val screen = waitFor("\"Surrey\"", "\"Kent\"", "\"Vitality Blast\"")
        // the feed's matches fall on three days (moved by the server so that its anchor day is today): one date tab each
        val days = listOf("2026-12-14T11:00:00.000Z", "2026-12-16T14:00:00.000Z", "2027-01-05T10:00:00.000Z")
            .map { it.let(CricketEndpoints::moved).let(Instant::parse).let(Date::from).formatDate("d MMM") }
        // Each raw time goes through moved, then Instant and Date, and then formatDate with d MMM,
        // and all three labels must appear in the dump.
        assertTrue(screen, days.all { it in screen })
        assertTrue(screen, "\"Surrey\"" in screen && "\"Kent\"" in screen && "\"Vitality Blast\"" in screen)
        // each card takes its competition's colour (the Vitality Blast's orange)
        val blast = main.window.decorView.findViewsWithText("Vitality Blast").firstNotNullOf { text ->
            generateSequence(text) { it.parent as? View }.firstOrNull { it.id == R.id.fixture_alternative_container } } as androidx.cardview.widget.CardView
        assertEquals(main.getColor(R.color.competition_vitality), blast.cardBackgroundColor.defaultColor)
    }

    @Test
    fun liveCoverageRowUnderTheLiveMatchOpensItsMatchCentre() {
        // the day's list adds a live-coverage row under a fixture that has a linked live video (England v India)
        // (the lists lay out only the rows on screen: scroll each down until the row shows, and tap it there and then)
        fun all(view: View): List<View> = listOf(view) + if (view is ViewGroup) view.children().flatMap { all(it) } else emptyList()
        // row is declared outside the lambda so that the view found inside waitUntil can be
        // clicked after the wait. all lists a view and every descendant.
        var row: View? = null
        waitUntil {
            row = all(main.window.decorView).firstOrNull { (it as? TextView)?.text?.toString() == "Live coverage" }
            // If the row is not found, every list scrolls to its last position so rows further
            // down get laid out for the next check. A list with no adapter uses 1 - 1 = 0.
            if (row == null) all(main.window.decorView).filterIsInstance<RecyclerView>().forEach { it.scrollToPosition((it.adapter?.itemCount ?: 1) - 1) }
            row != null
        }
        // Clicked right after the wait that found it, with no idle in between that could scroll it
        // away.
        row!!.performClick()
        val screen = waitFor("\"Overview\"", "\"Live\"", "\"England\"", "\"India\"")
        assertTrue(screen, main.findViewById<View>(R.id.match_centre_view_pager) != null && "\"India\"" in screen)
    }

    /** Opens the filter dialog and switches on the filter of the competition [name]; the dialog. */
    private fun switchOn(name: String): MatchesFilterDialog {
        // Waits for a fixture card to be on screen, then opens the filter through the options menu
        // item.
        waitFor("FixtureView #fixtureView")
        shadowOf(main).clickMenuItem(R.id.opta__cricket_fixture_list_filter)
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is a child fragment of the current screen, found by its FiltersDialog tag.
        val dialog = main.supportFragmentManager.findFragmentByTag("CurrentFragment")!!
            .childFragmentManager.findFragmentByTag("FiltersDialog") as MatchesFilterDialog
        // Only laid-out rows are children of the RecyclerView, so the competition's row must be on
        // screen, and first fails the test otherwise.
        val rows = dialog.requireView().findViewById<RecyclerView>(R.id.recyclerview).children()
        rows.first { it.texts().contains(name) }.findViewById<CompoundButton>(R.id.switch_end).performClick()
        return dialog
    }

    @Test
    fun filterMenuOpensTheGroupedFilterSwitches() {
        // the switch row of The County Championship (comp 2739)
        val dialog = switchOn("The County Championship 2021")
        // Exactly one filter may have comp id 2739 (single fails otherwise), and the switch's
        // click must already have checked it.
        assertTrue(dialog.listAdapter.getFixtureFilters().single { it.compId == 2739 }.isChecked)
        // closing the dialog saves the selection and reloads the date tabs: The County Championship plays on two of the days
        dialog.requireView().findViewById<View>(R.id.closeButton).performClick()
        val pager = main.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)
        waitUntil { pager.adapter?.itemCount == 2 && pager.visibility == View.VISIBLE }
        // After filtering, the first of these labels must be gone and the other two present.
        val days = listOf("2026-12-14T11:00:00.000Z", "2026-12-16T18:30:00.000Z", "2027-01-05T10:00:00.000Z")
            .map { it.let(CricketEndpoints::moved).let(Instant::parse).let(Date::from).formatDate("d MMM") }
        val screen = waitFor(days[1], days[2], "\"Lancashire\"")
        assertTrue(screen, days[0] !in screen && days[1] in screen && days[2] in screen)
        // the first tab's page is its own day's, filtered: not the former first day's (Kent) nor the day's Vitality Blast match
        assertTrue(screen, "\"Kent\"" !in screen && "\"Yorkshire\"" !in screen)
    }

    @Test
    fun filterWithNoMatchDayOnALaterTabLeavesNoTabs() {
        val pager = main.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)
        waitFor("FixtureView #fixtureView")
        // Moves to the third date tab before filtering, so the empty result arrives while a later
        // tab is shown.
        pager.currentItem = 2
        // no match of the Rachael Heyhoe Flint Trophy in the feed: the tabs empty (the page listener sees no date)
        switchOn("Rachael Heyhoe Flint Trophy 2021").requireView().findViewById<View>(R.id.closeButton).performClick()
        // A filter with no match day leaves the pager adapter with zero items and no FixtureView
        // in the dump.
        waitUntil { pager.adapter?.itemCount == 0 }
        assertTrue(ScreenPrinter.print(main), pager.adapter?.itemCount == 0 && "FixtureView" !in ScreenPrinter.print(main))
    }

    /**
     * As an extension with one parameter it does not clash with View's own three-parameter method.
     * It collects the views whose text contains text.
     */
    private fun View.findViewsWithText(text: String) = ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
    /**
     * Lists direct children only, in index order, and texts recurses through them to collect every
     * TextView's text.
     */
    private fun ViewGroup.children() = (0 until childCount).map { getChildAt(it) }
    private fun View.texts(): List<String> =
        if (this is ViewGroup) children().flatMap { it.texts() } else listOfNotNull((this as? TextView)?.text?.toString())

    @Test
    fun tablesTabShowsTheFirstCompetitionsTableWithItsDrawnColumnAndPointsRules() {
        // Setting selectedItemId behaves like a tap on the Tables tab, so it runs the selection
        // listener.
        main.findViewById<BottomNavigationView>(R.id.tray_navigation).selectedItemId = R.id.tab_standings
        val screen = waitFor("Division One")
        assertTrue(screen, "StandingsTableView #standings_table" in screen)
        assertTrue(screen, "\"Division One\"" in screen && "\"Lancashire\"" in screen && "\"104.5\"" in screen)
        // the County Championship's settings (res): a drawn column, no net run rate, its top and bottom places marked
        assertTrue(screen, "#opta_cricket_standings_header_d \"D\"" in screen && "#opta_cricket_standings_header_nrr" !in screen)
        // Exactly two row indicators must be in the dump, one for the top places and one for the
        // bottom.
        assertTrue(screen, Regex("#opta_cricket_standings_row_1_indicator").findAll(screen).count() == 2)
    }
}
