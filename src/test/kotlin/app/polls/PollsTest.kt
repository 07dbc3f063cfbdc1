package app.polls

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.help.closeMain
import app.help.openTab
import app.help.startMain
import app.help.textOf
import app.help.waitUntil
import app.poll.ui.PollBottomSheetFragment
import app.polls.ui.PollsFragment
import com.dalrelia.EcbCricket.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.PollsEndpoints

/** More > Polls opens the polls list from the stub server's sponsored polls; a poll's sheet takes a vote and shows the results. */
@RunWith(RobolectricTestRunner::class)
class PollsTest {
    @After
    fun close() = closeMain()

    @Test
    fun morePollsOpensTheListAndAVoteShowsTheResults() {
        val main = startMain()
        PollsEndpoints.reset()
        main.openTab(R.id.tab_more)
        main.findViewById<View>(R.id.menu_polls).performClick()
        val list = { (main.supportFragmentManager.findFragmentByTag("CurrentFragment") as? PollsFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        waitUntil { (list()?.adapter?.itemCount ?: 0) == 2 && list()!!.findViewHolderForAdapterPosition(0) != null }
        assertEquals(2, list()!!.adapter!!.itemCount)

        // A poll block's button opens the poll sheet (POLL_DIALOG_NAVIGATION -> ContentOpener), which loads the poll.
        list()!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.pollBlockButton).performClick()
        val sheet = { main.supportFragmentManager.findFragmentByTag(PollBottomSheetFragment::class.java.canonicalName)?.view }
        val options = { sheet()?.findViewById<RecyclerView>(R.id.pollFragmentRecyclerView) }
        val shown = { sheet()?.let(::textOf).orEmpty() }
        waitUntil { shown().contains("Joe Root") }
        assertTrue(shown(), shown().contains("Who will be the leading run scorer this summer?"))

        // Joe Root (6 of 10 votes), then the vote button: the server counts it and the sheet shows the results.
        options()!!.let { rows -> (0 until rows.childCount).map { rows.getChildAt(it) }.first { textOf(it).contains("Joe Root") } }.performClick()
        waitUntil { sheet()!!.findViewById<View>(R.id.pollFragmentActionButton).isEnabled }
        sheet()!!.findViewById<View>(R.id.pollFragmentActionButton).performClick()
        waitUntil { shown().contains("Joe Root 63.6%") }
        assertTrue(shown(), shown().contains("11 votes") && shown().contains("Joe Root 63.6% Harry Brook 36.4%"))
    }
}
