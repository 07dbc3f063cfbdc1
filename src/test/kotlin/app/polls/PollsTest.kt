package app.polls

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.alerts.NavigationEventBus
import app.alerts.SettingsTab
import app.poll.ui.PollBottomSheetFragment
import app.polls.ui.PollsFragment
import com.dalrelia.EcbCricket.MainActivity
import com.dalrelia.EcbCricket.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** More > Polls (SettingsTab) opens the polls list, filled from the stub server's sponsored polls; a poll's button opens its sheet. */
@RunWith(RobolectricTestRunner::class)
class PollsTest {
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun settingsTabOpensThePollsList() {
        StubServer.start()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        NavigationEventBus.post(SettingsTab)
        val list = { (main.supportFragmentManager.findFragmentByTag("CurrentFragment") as? PollsFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        val end = System.currentTimeMillis() + 40_000
        while ((list()?.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(2, list()!!.adapter!!.itemCount)

        // A poll block's button opens the poll sheet (POLL_DIALOG_NAVIGATION -> ContentOpener), which loads the poll.
        list()!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.pollBlockButton).performClick()
        val sheet = { main.supportFragmentManager.findFragmentByTag(PollBottomSheetFragment::class.java.canonicalName) }
        val shown = { sheet()?.view?.let { texts(it) }.orEmpty().joinToString("|") }
        val until = System.currentTimeMillis() + 40_000
        while (!shown().contains("Joe Root") && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(shown(), shown().contains("Who will be the leading run scorer this summer?") && shown().contains("Joe Root"))
    }
}
