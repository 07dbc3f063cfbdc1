/*
 * Drives the stories grid, stories row and moments row widgets as a host screen would. Content is
 * supplied by replacing WidgetContentSource.load with a fixed list. Each widget is initialised
 * with a theme, a data source and a widget id, set as the activity's content, and its inner
 * RecyclerView is laid out and read. The original loader is put back after each test, so a
 * replaced source never reaches the next one. One test follows a tap through the delegate to the
 * stories player it starts.
 */
package com.ixsafen.blazesdk

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalrelia.EcbCricket.R
import com.ixsafen.blazesdk.core.base_classes.models.BlazeMomentTheme
import com.ixsafen.blazesdk.core.base_classes.models.Margins
import com.ixsafen.blazesdk.core.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.core.models.BlazeResult
import com.ixsafen.blazesdk.features.moments.widgets.row.MomentsWidgetsRowList
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.features.stories.theme.BlazeStoryTheme
import com.ixsafen.blazesdk.features.stories.ui.StoriesActivity
import com.ixsafen.blazesdk.features.stories.widgets.grid.StoriesWidgetsGridList
import com.ixsafen.blazesdk.features.stories.widgets.row.StoriesWidgetsRowList
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import skeletons.GridSkeletonsAdapter
import stories.StoriesFragment
import viewmodel.WidgetContentSource

/** The stories/moments widgets as a host app uses them: initWidget, attach, read the list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "xhdpi")
class BlazeWidgetsTest {
    /**
     * A delegate that keeps every default callback, for tests that do not look at taps.
     */
    private val delegate = object : BlazeWidgetDelegate {}
    /**
     * Taken when the test instance is created, before any test replaces it; JUnit makes a new
     * instance for each test.
     */
    private val noBackend = WidgetContentSource.load

    @After
    fun restore() {
        WidgetContentSource.load = noBackend
    }

    private fun serveStories() {
        WidgetContentSource.load = { BlazeResult.Success(listOf(StoryModel("1", "Day one"), StoryModel("2", "Day two"))) }
    }

    /**
     * Idles the main looper so loaded content reaches the adapter, then lays the list out at 1080
     * x 1920 so its rows exist as children. Each child is read as a TextView, and a row of any
     * other type fails the cast.
     */
    private fun RecyclerView.texts(): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        measure(1080, 1920); layout(0, 0, 1080, 1920)
        return (0 until childCount).map { (getChildAt(it) as TextView).text.toString() }
    }

    /**
     * single() fails unless the widget holds exactly one RecyclerView among its direct children.
     */
    private fun recyclerOf(widget: android.view.ViewGroup) =
        (0 until widget.childCount).map { widget.getChildAt(it) }.filterIsInstance<RecyclerView>().single()

    @Test
    fun storiesGridShowsItemsAndConvertsACopyOfTheTheme() {
        serveStories()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val hostTheme = BlazeStoryTheme(BlazeWidgetLayout(columns = 2, margins = Margins(top = 8)))
        val grid = StoriesWidgetsGridList(activity)
        grid.initWidget(hostTheme, BlazeDataSourceType.Labels("live"), "home-grid", delegate)
        activity.setContentView(grid)

        // Both stories are shown, in the order the source returned them.
        assertEquals(listOf("Day one", "Day two"), recyclerOf(grid).texts())
        // The widget's own theme holds the margin in pixels at density 2, so 8 becomes 16.
        assertEquals(16, grid.theme.widgetLayout.margins.top)
        // The host's theme still says 8, so the conversion was made on a copy and not on the
        // object passed in.
        assertEquals(8, hostTheme.widgetLayout.margins.top)
    }

    @Test
    fun storyTapGoesToTheDelegateAndOpensTheStoriesPlayerOnThatStory() {
        serveStories()
        // Holds the widget id, item id and title from the delegate, and stays empty if the
        // delegate is never called.
        var tapped: List<String?> = emptyList()
        val delegate = object : BlazeWidgetDelegate {
            override fun onItemClicked(widgetId: String?, itemId: String, itemTitle: String) { tapped = listOf(widgetId, itemId, itemTitle) }
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val row = StoriesWidgetsRowList(activity)
        row.initWidget(BlazeStoryTheme(BlazeWidgetLayout()), BlazeDataSourceType.Labels("live"), "home-row", delegate)
        activity.setContentView(row)
        // Called for its layout side effect, so the rows exist before the tap.
        recyclerOf(row).texts()
        // Taps the second row, the story with id 2.
        recyclerOf(row).getChildAt(1).performClick()

        assertEquals(listOf("home-row", "2", "Day two"), tapped)
        // The same tap also starts StoriesActivity, and that intent is used to build the player
        // screen.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(StoriesActivity::class.java.name, started.component!!.className)
        val story = Robolectric.buildActivity(StoriesActivity::class.java, started).setup().get()
        val fragment = story.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as StoriesFragment
        // The fragment's args carry the tapped story's id, so the player opens on that story.
        assertEquals("2", fragment.args!!.storyId)
    }

    @Test
    fun storiesGridWithoutContentShowsAnEmptyPlaceholderList() {
        // No content is served here, so the loader stays as captured before the test.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val grid = StoriesWidgetsGridList(activity)
        activity.setContentView(grid)
        // Here the widget is attached before initWidget, the reverse of the order the other tests
        // use.
        grid.initWidget(BlazeStoryTheme(BlazeWidgetLayout()), BlazeDataSourceType.Labels("live"), "g", delegate)

        val list = recyclerOf(grid)
        // With nothing served, the list keeps the skeleton adapter, and that adapter has zero
        // items.
        assertTrue(list.adapter is GridSkeletonsAdapter)
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun momentsRowShowsItems() {
        serveStories()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val row = MomentsWidgetsRowList(activity)
        // Named arguments set the widget id and the delegate for the moments row.
        row.initWidget(BlazeMomentTheme(BlazeWidgetLayout()), BlazeDataSourceType.Labels("m"), widgetId = "r", widgetDelegate = delegate)
        activity.setContentView(row)

        assertEquals(listOf("Day one", "Day two"), recyclerOf(row).texts())
    }
}
