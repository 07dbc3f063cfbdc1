/*
 * Robolectric tests that start the main activity, open the news tab and drive its list, a category
 * list and the article screen, reading the adapters' lists rather than the screen's text. Helpers
 * find the current fragment by its CurrentFragment tag and scroll a list to a row or block before
 * taking its view, since a RecyclerView binds only the rows in view. Each test waits with
 * waitUntil for loaded content, and closeMain runs after each test. One test slows the RxJava
 * scheduler to race two list builds, and another calls the article repository directly.
 */
package app.articles

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.alerts.HomeAdapter
import app.articles.list.NewsFragment
import app.articles.list.NewsListFragment
import app.bridge.content.BridgeArticleRepository
import app.bridge.service.BridgeServices
import app.bridge.ui.ContentBlockAdapter
import app.bridge.ui.article.ArticleFragment
import app.help.closeMain
import app.help.idle
import app.help.openTab
import app.help.startMain
import app.help.textOf
import app.help.waitUntil
import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.dalrelia.EcbCricket.MainActivity
import com.cysanix.video2.youtube.YouTubeVideoActivity
import com.dalrelia.EcbCricket.R
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean

/** The news tab, a category list and the article screen, from the main screen against the stub server. */
@RunWith(RobolectricTestRunner::class)
class NewsTest {
    @After
    fun close() = closeMain()

    /**
     * Every screen helper goes through this lookup, so all of them see whichever fragment holds
     * the CurrentFragment tag at that moment, or null before one is added.
     */
    private fun MainActivity.current() = supportFragmentManager.findFragmentByTag("CurrentFragment")

    /**
     * Null while the current fragment has no view yet or its layout has no such list, so callers
     * either chain safe calls or assert with !!.
     */
    private fun MainActivity.list() = current()?.view?.findViewById<RecyclerView>(R.id.recyclerview)

    /** The headings and titles of the list's rows, in order (the rows, not only those on screen). */
    private fun MainActivity.titles(): List<String?> = (list()?.adapter as? HomeAdapter)?.currentList.orEmpty().mapNotNull {
        // Rows of other types map to null and mapNotNull drops them, as it does a null text or
        // title, so the result can be shorter than the adapter's list.
        when (it) {
            is HomeAdapter.Item.HeadingItem -> it.data.text
            is HomeAdapter.Item.FeaturedContentItem -> it.data.title
            is HomeAdapter.Item.NewsItem -> it.data.title
            else -> null
        }
    }

    /** The on-screen view of the row titled [title], scrolled to. */
    private fun MainActivity.row(title: String): View {
        // Only headings and news rows match, by exact text. A missing title gives -1, for which no
        // view holder is found, so the !! below fails the test.
        val position = (list()!!.adapter as HomeAdapter).currentList.indexOfFirst {
            (it as? HomeAdapter.Item.HeadingItem)?.data?.text == title || (it as? HomeAdapter.Item.NewsItem)?.data?.title == title
        }
        list()!!.scrollToPosition(position)
        // The scroll only requests a layout, and idling the main looper lets that layout run so
        // the row at the position is bound before it is looked up.
        idle()
        return list()!!.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Waits for the One-Day Cup heading as well as the fragment because it is the last collection
     * in the expected order, so the whole list is loaded before a test reads it.
     */
    private fun openNewsTab() = startMain().apply {
        openTab(R.id.tab_news)
        waitUntil { current() is NewsFragment && titles().contains("One-Day Cup") }
    }

    @Test
    fun aListBuiltLateForTheTabsFirstStateDoesNotReplaceTheLoadedOne() {
        val main = startMain()
        // The first list built off the main thread after the tab opens (its start state, before the content) is slow.
        val first = AtomicBoolean(true)
        // The handler wraps every scheduled task. Only the first task that runs on an
        // RxComputation or RxSingle thread sleeps 500 ms, because getAndSet(false) returns true
        // just once. Tasks on other threads and all later tasks run without delay.
        RxJavaPlugins.setScheduleHandler { task ->
            Runnable {
                val name = Thread.currentThread().name
                if ((name.startsWith("RxComputation") || name.startsWith("RxSingle")) && first.getAndSet(false)) Thread.sleep(500)
                task.run()
            }
        }
        try {
            main.openTab(R.id.tab_news)
            waitUntil { main.current() is NewsFragment && main.titles().contains("One-Day Cup") }
            // Sleeping past the 500 ms delay lets the delayed first build finish, and idling then
            // delivers its result, so the assertion checks that the loaded list is still shown
            // after the late one arrives.
            Thread.sleep(600)
            idle()
            assertTrue(main.titles().toString(), main.titles().contains("One-Day Cup"))
        } finally {
            // RxJavaPlugins is process-wide, so the handler is reset in finally to keep the
            // slowdown out of later tests even when an assertion fails.
            RxJavaPlugins.setScheduleHandler(null)
        }
    }

    @Test
    fun newsTabShowsFeaturedAndCategoriesAndSeeMoreOpensTheCategoryList() {
        val main = openNewsTab()
        val shown = main.titles()
        // Featured first, then the collections in CategoryOrderComparator's order, four rows each.
        assertEquals(listOf("Featured", "England name squad for the winter tour", "International"), shown.take(3))
        // The expected layout puts the Featured heading at 0 and its one story at 1, then five-row
        // groups (a heading and four stories) from 2. The headings therefore sit at 2, 7, 12, 17
        // and 22, the indices that (i - 2) % 5 == 0 picks.
        assertEquals(listOf("International", "County Championship", "Vitality Blast", "Women's", "One-Day Cup"),
            shown.filterIndexed { i, _ -> i >= 2 && (i - 2) % 5 == 0 })

        main.row("International").findViewById<View>(R.id.endText).performClick()
        // Waiting for five rows as well as the fragment type ensures the category list has loaded
        // before its titles are compared.
        waitUntil { main.current() is NewsListFragment && main.titles().size == 5 }
        assertEquals((1..5).map { "International story $it" }, main.titles())
    }

    @Test
    fun articleRowOpensTheArticle() {
        val main = openNewsTab()
        main.row("International story 1").findViewById<View>(R.id.content).performClick()
        // A lambda, so every call reads the fragment's text afresh. It gives an empty string while
        // the current fragment is not an ArticleFragment or has no view.
        val article = { (main.current() as? ArticleFragment)?.view?.let(::textOf).orEmpty() }
        waitUntil { article().contains("International story 1. The story in full.") }
        assertTrue(article(), article().contains("International story 1. The story in full."))
    }

    /** The on-screen view of the open article's block [id], scrolled to. */
    private fun MainActivity.block(id: String): ViewGroup? =
        (current() as? ArticleFragment)?.view?.findViewById<RecyclerView>(R.id.bridgeFragmentRecycler)?.let { list ->
            val position = (list.adapter as ContentBlockAdapter).currentList.indexOfFirst { it.id == id }.takeIf { it >= 0 } ?: return null
            // Unlike row, a missing block id returns null before any scroll. The holder may also
            // be absent just after the scroll, so callers wait until the result is non-null.
            list.scrollToPosition(position)
            idle()
            list.findViewHolderForAdapterPosition(position)?.itemView as? ViewGroup
        }

    @Test
    fun articleImagesLoadFromTheServerAndTheCarouselCountsItsImages() {
        val main = openNewsTab()
        main.row("International story 1").findViewById<View>(R.id.content).performClick()
        // Loaded: Picasso put the server's 15x10 PNG in and AspectRatioRunnable gave the view its proportions (the layout's are 16:9).
        fun loaded(image: ImageView?) = (image?.layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio == "15:10"
        // Each entry is a lambda, so every check looks its view up again, with block scrolling to
        // the block first.
        val images = listOf<() -> ImageView?>({ main.current()?.view?.findViewById(R.id.heroBlockImage) },
            { main.block("article-2-image")?.findViewById(R.id.imageBlockImage) }, { main.block("article-2-video")?.findViewById(R.id.videoBlockImage) })
        // Picasso's dispatcher hands finished loads over in batches 200 ms apart, by the (paused) clock.
        images.forEach { image -> waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); loaded(image()) } }
        // Each earlier wait proved only its own image at that moment, so all three are checked
        // together once more.
        assertTrue(images.all { loaded(it()) })
        // The gallery block is found only after the image waits, by scrolling to it, and its
        // counter text must read exactly 3 images.
        assertEquals("3 images", main.block("article-2-gallery")!!.findViewById<TextView>(R.id.galleryBlockNumberOfImages).text.toString())
    }

    @Test
    fun articleVideoBlockStartsThePlayerAndButtonBlockOpensItsLink() {
        val main = openNewsTab()
        main.row("International story 1").findViewById<View>(R.id.content).performClick()
        waitUntil { main.block("article-2-video") != null }

        // The video block: YOUTUBE_VIDEO_PLAYBACK -> ContentOpener -> ExternalItem -> the YouTube player.
        val started = shadowOf(main.application)
        // Clearing first means the only started activity the wait can see is the one this tap
        // starts.
        started.clearNextStartedActivities()
        main.block("article-2-video")!!.getChildAt(0).performClick()
        waitUntil { started.peekNextStartedActivity() != null }
        // nextStartedActivity removes the intent it returns, so the queue is empty again before
        // the button's tap below.
        val player = started.nextStartedActivity
        assertEquals(YouTubeVideoActivity::class.java.name, player.component?.className)
        assertEquals("yt-intl-1", player.getStringExtra("VIDEO_ID_KEY"))

        // The button block opens its link.
        main.block("article-2-button")!!.findViewById<View>(R.id.buttonBlockButton).performClick()
        waitUntil { started.peekNextStartedActivity() != null }
        val link = started.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        // The button's link points at the stub server, and it must open through a plain
        // ACTION_VIEW intent.
        assertEquals("http://127.0.0.1:18080/tickets", link.dataString)
    }

    @Test
    fun aVideoBlockFromASourceThatPlaysNoVideoIgnoresATap() {
        val main = openNewsTab()
        main.row("International story 1").findViewById<View>(R.id.content).performClick()
        waitUntil { main.block("article-2-video") != null }
        // The same block, its source an Opta match.
        val adapter = (main.current() as ArticleFragment).view!!.findViewById<RecyclerView>(R.id.bridgeFragmentRecycler).adapter as ContentBlockAdapter
        // submitList replaces the adapter's list. Copying the block under a new id removes the old
        // block, so waiting for opta-video proves the new list is bound.
        adapter.submitList(adapter.currentList.map { if (it.id == "article-2-video") (it as ContentBlock.VideoBlock).copy(id = "opta-video", sourceSystem = "OPTA_MATCH") else it })
        waitUntil { main.block("opta-video") != null }

        val started = shadowOf(main.application)
        started.clearNextStartedActivities()
        main.block("opta-video")!!.getChildAt(0).performClick()
        // There is no event to wait for, so idling gives any start a chance to happen, and the
        // peek must still find nothing.
        idle()
        assertNull(started.peekNextStartedActivity())
    }

    @Test
    fun anArticleWhoseRelatedBlockNamesNothingStillLoads() {
        val related = ContentBlock.RelatedContentBlock("related", "Related", null, null, null, null, null)
        val article = Article("article-x", listOf(related), null, null, null, emptyList())
        // Calls the repository directly, without the activity. The cast requires BridgeServices to
        // hold a BridgeArticleRepository, and blockingGet waits for the result on the test thread.
        val resolved = (BridgeServices.getRepository() as BridgeArticleRepository).resolveSpecialBlocks(article, "ecb-cricket", null, null).blockingGet()
        assertEquals(emptyList<Article>(), (resolved.blocks.single() as ContentBlock.RelatedContentBlock).relatedArticles)
    }
}
