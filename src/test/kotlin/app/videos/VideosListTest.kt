/*
 * Tests the videos tab against the stub server: the home list's headings and carousels, the paged
 * View all list for a category, and what tapping a video does. The helpers build on each other.
 * videosTab starts the app and waits for all four category headings. viewAll finds a heading's
 * button in the current list, taps it and waits for VideosListFragment to show items. tap scrolls
 * a row into view before clicking a view inside it. Every wait runs the main looper with short
 * sleeps, because the lists are filled from background requests.
 */
package app.videos

import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.alerts.ConsentDialogFragment
import app.alerts.HomeAdapter
import app.help.component
import app.help.idle
import app.help.openTab
import app.help.startMain
import app.help.textOf
import app.navigation2.NavigationHandler
import app.videos.list.VideosListFragment
import com.cysanix.video2.youtube.YouTubeVideoActivity
import com.dalrelia.EcbCricket.MainActivity
import com.dalrelia.EcbCricket.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class VideosListTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            // A failed start is swallowed, so the tests then use whatever server already answers
            // on that port.
            runCatching { StubServer.start() }
        }
    }

    /** Runs the main looper until [done]; the matches tab loads from the stub server first, so allow 20 s. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        // done is wrapped in runCatching, so a lookup that throws while the screen is still
        // changing (a missing fragment or view) counts as not done. A timeout raises no error: one
        // last idle runs and the caller's assertions decide.
        while (!runCatching(done).getOrDefault(false) && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(10)
        }
        idle()
    }

    /**
     * The list is looked up again on every call, because the fragment in main_content changes as
     * the test navigates.
     */
    private fun MainActivity.list() =
        supportFragmentManager.findFragmentById(R.id.main_content)!!.requireView().findViewById<RecyclerView>(R.id.recyclerview)

    /**
     * The cast requires the list's adapter to be a HomeAdapter, which the tests use for both the
     * tab and the category list.
     */
    private fun RecyclerView.items() = (adapter as HomeAdapter).currentList

    private fun RecyclerView.headings() = items().filterIsInstance<HomeAdapter.Item.HeadingItem>().map { it.data.text }

    /** The videos tab once its featured block and category rows have arrived (the matches tab loads first). */
    private fun videosTab(): MainActivity = startMain().apply {
        openTab(R.id.tab_videos)
        waitFor { list().headings().containsAll(listOf("Featured", "Highlights", "Interviews", "Features")) }
    }

    /** Taps the view [id] in the row at [position], scrolled into view. */
    private fun RecyclerView.tap(position: Int, id: Int) {
        // findViewHolderForAdapterPosition returns only bound rows, so the row is scrolled to and
        // the looper idled for layout first.
        scrollToPosition(position)
        idle()
        val row = findViewHolderForAdapterPosition(position)!!.itemView
        row.findViewById<android.view.View>(id).performClick()
        idle()
    }

    /** "View all" under [heading]: the paged list of that category. */
    private fun MainActivity.viewAll(heading: String): RecyclerView {
        // The home list is built again off the main thread when the tab's view comes back.
        waitFor { list().headings().contains(heading) }
        val rows = list().items()
        // Takes the first ButtonItem at or after the heading as that heading's View all button.
        // For example, with rows [Heading Featured, Carousel, Heading Highlights, Carousel,
        // Button] and heading Highlights, the button at index 4 is picked.
        val at = rows.indexOfFirst { it is HomeAdapter.Item.HeadingItem && it.data.text == heading }
        list().tap((at until rows.size).first { rows[it] is HomeAdapter.Item.ButtonItem }, R.id.button)
        waitFor { supportFragmentManager.findFragmentById(R.id.main_content) is VideosListFragment && list().items().isNotEmpty() }
        return list()
    }

    private fun RecyclerView.titles() = items().filterIsInstance<HomeAdapter.Item.FeaturedContentItem>().map { it.data.title }

    @Test
    fun videosTabShowsTheFeaturedVideoAndEachCategory() {
        val main = videosTab()
        val list = main.list()
        assertEquals(listOf("Featured", "Highlights", "Interviews", "Features"), list.headings())
        // The text of every laid-out child is joined so the assertion message shows what was on
        // screen.
        val shown = (0 until list.childCount).joinToString(" | ") { textOf(list.getChildAt(it)) }
        assertTrue(shown, shown.contains("Highlights: England v Australia, 1st Test"))
        assertEquals(3, list.items().count { it is HomeAdapter.Item.CarouselItem })
    }

    @Test
    fun viewAllOpensThePagedCategoryListAndLoadsTheNextPage() {
        val list = videosTab().viewAll("Highlights")
        // Page 0 holds 25 of the category's 26 videos, newest first; the end of the list asks for page 1.
        assertEquals(listOf("Highlights: England v Australia, 1st Test", "Final over: every ball"), list.titles().take(2))
        // Scrolling to the last loaded row triggers the request for page 1, and the wait then
        // expects all 26 titles.
        list.scrollToPosition(list.items().size - 1)
        waitFor { list.titles().size == 26 }
        assertEquals("Archive highlights 24", list.titles().last())
    }

    @Test
    fun aVideoNeedingConsentAsksOnceThenLoadsInThePlayerAndALockedOneAsksForSignIn() {
        val prefs = component().preferencesStoreProvider.get()
        val main = videosTab()
        val list = main.viewAll("Highlights")
        list.tap(1, R.id.content)
        // single() throws unless exactly one ConsentDialogFragment sits in the category fragment's
        // child fragments, so the dialog is shown there rather than at activity level.
        val dialog = main.supportFragmentManager.findFragmentById(R.id.main_content)!!.childFragmentManager.fragments
            .filterIsInstance<ConsentDialogFragment>().single()
        dialog.requireView().findViewById<Button>(R.id.acceptButton).performClick()
        idle()
        assertTrue(prefs.hasBbcVideoConsent())
        // Accepting stores the consent and starts the player. The recorded intent is then used to
        // build a YouTubeVideoActivity and check which video id it loaded.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(YouTubeVideoActivity::class.java.name, started.component?.className)
        val player = Robolectric.buildActivity(YouTubeVideoActivity::class.java, started).setup().get()
        assertEquals("dQw4w9WgXcQ", player.binding.player.player.videoId)

        // "Full replay" is tagged premium-free: signed out, it asks for sign-in.
        main.onBackPressedDispatcher.onBackPressed()
        idle()
        val features = main.viewAll("Features")
        features.tap(0, R.id.content)
        // The test takes the fragment under SHEET_TAG as the request to sign in.
        assertNotNull(main.supportFragmentManager.findFragmentByTag(NavigationHandler.SHEET_TAG))
    }
}
