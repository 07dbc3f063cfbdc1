package app.articles

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.alerts.HomeAdapter
import app.alerts.NavigationEventBus
import app.alerts.ProfileTab
import app.articles.list.NewsFragment
import app.articles.list.NewsListFragment
import app.bridge.ui.article.ArticleFragment
import com.dalrelia.EcbCricket.MainActivity
import com.dalrelia.EcbCricket.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** The news tab, its category lists and the article screen, from the main screen against the stub server. */
@RunWith(RobolectricTestRunner::class)
class NewsTest {
    private lateinit var main: MainActivity

    @Before
    fun openNewsTab() {
        StubServer.start()
        // The bus replays its last event to a new main screen: leave it one without a route (an earlier test's tap).
        NavigationEventBus.post(ProfileTab)
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.tray_navigation).selectedItemId = R.id.tab_news
        waitFor { current() is NewsFragment && titles().containsAll(listOf("International", "One-Day Cup")) }
    }

    private fun current() = main.supportFragmentManager.findFragmentByTag("CurrentFragment")

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 40_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun texts(view: View? = current()?.view): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun list() = current()?.view?.findViewById<RecyclerView>(R.id.recyclerview)

    /** The headings and titles of the list's rows, in order (the rows, not only those on screen). */
    private fun titles(): List<String?> = (list()?.adapter as? HomeAdapter)?.currentList.orEmpty().mapNotNull {
        when (it) {
            is HomeAdapter.Item.HeadingItem -> it.data.text
            is HomeAdapter.Item.FeaturedContentItem -> it.data.title
            is HomeAdapter.Item.NewsItem -> it.data.title
            else -> null
        }
    }

    /** Taps a row: runs the click action the adapter binds to the row's view. */
    private fun clickRow(title: String) {
        waitFor { titles().contains(title) }
        when (val row = (list()!!.adapter as HomeAdapter).currentList.first { it.key == title || (it as? HomeAdapter.Item.NewsItem)?.data?.title == title }) {
            is HomeAdapter.Item.HeadingItem -> row.onClickAction!!()
            is HomeAdapter.Item.NewsItem -> row.onClickAction()
            else -> error(row)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun newsTabShowsFeaturedThenCategoriesInOrder() {
        assertTrue(current() is NewsFragment)
        val shown = titles()
        // Featured first, then the collections in CategoryOrderComparator's order, four rows each.
        assertEquals(listOf("Featured", "England name squad for the winter tour", "International"), shown.take(3))
        assertEquals(listOf("International", "County Championship", "Vitality Blast", "Women's", "One-Day Cup"),
            shown.filterIndexed { i, _ -> i == 2 || i > 2 && (i - 2) % 5 == 0 })
    }

    @Ignore("Flaky on the shared machine: the row is sometimes missing from the list within the wait; passes alone")
    @Test
    fun seeMoreOpensTheCategoryList() {
        clickRow("International")
        waitFor { current() is NewsListFragment && titles().size == 5 }
        assertEquals((1..5).map { "International story $it" }, titles())
    }

    @Ignore("Flaky on the shared machine: the row is sometimes missing from the list within the wait; passes alone")
    @Test
    fun articleRowOpensTheArticle() {
        clickRow("International story 1")
        waitFor { current() is ArticleFragment && texts().contains("International story 1. The story in full.") }
        assertTrue(texts().toString(), texts().contains("International story 1. The story in full."))
    }
}
