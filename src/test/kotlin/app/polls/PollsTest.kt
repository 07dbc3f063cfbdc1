/*
 * Drives the polls screen end to end on the main activity. openPoll opens More > Polls and then
 * one poll's sheet. The tests read the sheet's whole text through textOf, tap its rows and
 * buttons, and check the intents started for sharing, for the video player and for the link shown
 * after a vote.
 */
package app.polls

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.help.closeMain
import app.help.openTab
import app.help.startMain
import app.help.tapText
import app.help.textOf
import app.help.waitUntil
import app.poll.ui.PollBottomSheetFragment
import app.polls.ui.PollsFragment
import com.cysanix.video2.youtube.YouTubeVideoActivity
import com.dalrelia.EcbCricket.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.PollsEndpoints

/** More > Polls opens the polls list from the stub server's sponsored polls; a poll's sheet takes a vote, shows the results and shares them; its hero video plays and the link after a vote opens. */
@RunWith(RobolectricTestRunner::class)
class PollsTest {
    @After
    fun close() = closeMain()

    /**
     * JUnit creates a new instance for each test, so the first use in each test launches that
     * test's own main screen.
     */
    private val main by lazy { startMain() }
    /**
     * The sheet fragment is found by its class's canonical name used as the tag, and is null until
     * it has been added.
     */
    private val sheet = { main.supportFragmentManager.findFragmentByTag(PollBottomSheetFragment::class.java.canonicalName)?.view }
    /**
     * All the sheet's text as one string, empty while no sheet is shown.
     */
    private val shown = { sheet()?.let(::textOf).orEmpty() }

    /** Opens More > Polls and the sheet of the list's poll at [position] (POLL_DIALOG_NAVIGATION -> ContentOpener). */
    private fun openPoll(position: Int) {
        // Clears votes the stub server kept from earlier tests, so the counts start from the stub
        // data.
        PollsEndpoints.reset()
        main.openTab(R.id.tab_more)
        main.findViewById<View>(R.id.menu_polls).performClick()
        val list = { (main.supportFragmentManager.findFragmentByTag("CurrentFragment") as? PollsFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        // Waits for both polls to load and for the row at [position] to be bound, since only a
        // bound row has a button to tap.
        waitUntil { (list()?.adapter?.itemCount ?: 0) == 2 && list()!!.findViewHolderForAdapterPosition(position) != null }
        assertEquals(2, list()!!.adapter!!.itemCount)
        list()!!.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.pollBlockButton).performClick()
    }

    @Test
    fun morePollsOpensTheListAndAVoteShowsTheResults() {
        openPoll(0)
        val options = { sheet()?.findViewById<RecyclerView>(R.id.pollFragmentRecyclerView) }
        waitUntil { shown().contains("Joe Root") }
        assertTrue(shown(), shown().contains("Who will be the leading run scorer this summer?"))

        // Joe Root (6 of 10 votes), then the vote button: the server counts it and the sheet shows the results.
        options()!!.let { rows -> (0 until rows.childCount).map { rows.getChildAt(it) }.first { textOf(it).contains("Joe Root") } }.performClick()
        waitUntil { sheet()!!.findViewById<View>(R.id.pollFragmentActionButton).isEnabled }
        sheet()!!.findViewById<View>(R.id.pollFragmentActionButton).performClick()
        // The vote brings the total to 11 and the chosen option to 7, shown as 7/11 = 63.6%, with
        // the other option at 4/11 = 36.4%.
        waitUntil { shown().contains("Joe Root 63.6%") }
        assertTrue(shown(), shown().contains("11 votes") && shown().contains("Joe Root 63.6% Harry Brook 36.4%"))

        // The poll is shareable: the button shares the results (SHARE_POLL) through a plain-text chooser.
        shadowOf(main).clearNextStartedActivities()
        // Once the vote is in, this same action button shares instead of voting; the cleared
        // record means the next started activity read is its chooser.
        sheet()!!.findViewById<View>(R.id.pollFragmentActionButton).performClick()
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("\"Who will be the leading run scorer this summer?\" on the ${main.getString(R.string.app_name)} app."))
    }

    @Test
    fun theHeroVideoStartsThePlayerAndTheLinkAfterAVoteOpensItsPage() {
        openPoll(1)
        waitUntil { shown().contains("Which format do you enjoy most?") }
        val rows = { sheet()!!.findViewById<RecyclerView>(R.id.pollFragmentRecyclerView).let { list -> (0 until list.childCount).map { list.getChildAt(it) } } }

        // The hero video: VideoSourceClickListener -> YOUTUBE_VIDEO_PLAYBACK -> ContentOpener -> the YouTube player.
        val started = shadowOf(main.application)
        // The player and the link are checked in the application's record of started activities,
        // cleared first so only this test's starts are read.
        started.clearNextStartedActivities()
        rows().first { it.findViewById<View>(R.id.pollFragmentPlayIcon) != null }.performClick()
        // peek waits without taking the intent, which nextStartedActivity then removes.
        waitUntil { started.peekNextStartedActivity() != null }
        val player = started.nextStartedActivity
        assertEquals(YouTubeVideoActivity::class.java.name, player.component?.className)
        assertEquals("yt-formats", player.getStringExtra("VIDEO_ID_KEY"))

        // A vote for Test in the carousel (below the hero: scrolled into view), then the message's link: POLL_LINK_NAVIGATION -> ContentOpener opens it.
        sheet()!!.findViewById<RecyclerView>(R.id.pollFragmentRecyclerView).let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        waitUntil { rows().any { textOf(it).contains("Test") } }
        // tapText climbs from the option's label to its clickable ancestor.
        tapText(sheet()!!, "Test")
        waitUntil { sheet()!!.findViewById<View>(R.id.pollFragmentActionButton).isEnabled }
        sheet()!!.findViewById<View>(R.id.pollFragmentActionButton).performClick()
        waitUntil { shown().contains("Test fixtures") }
        tapText(sheet()!!, "Test fixtures")
        val link = started.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("http://127.0.0.1:18080/fixtures/test", link.dataString)
    }
}
