/*
 * Puts a three-item gallery into the global CmsDataHolder and opens the gallery list. It checks
 * that only the two images are listed and that tapping the second opens GalleryDetailActivity on
 * that image. It also checks that the detail screen's title, counter and caption follow the
 * pager's page. The list activity is loaded by name through Class.forName, and the holder is
 * cleared at the end.
 */
package com.cysanix.cms

import android.content.Intent
import androidx.viewpager.widget.ViewPager
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import app.help.idle
import com.cysanix.cms.core.common.CmsDataHolder
import com.cysanix.cms.core.model.CMSContentType
import com.cysanix.cms.core.model.CmsContent
import com.cysanix.cms.core.model.ContentGallery
import com.cysanix.cms.ui.R
import com.cysanix.cms.ui.gallery.detail.GalleryDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GalleryScreensTest {

    @Test
    fun galleryListOpensTheDetailPagerWhichFollowsTheSwipedImage() {
        // The TEXT item in the middle is left out: the list has 2 items and the counter reads 2 /
        // 2, so positions count images only.
        CmsDataHolder.currentGallery = ContentGallery("g1", listOf(
            CmsContent(id = "a", contentType = CMSContentType.IMAGE, title = "First", caption = "one"),
            CmsContent(id = "t", contentType = CMSContentType.TEXT, content = "not an image"),
            CmsContent(id = "b", contentType = CMSContentType.IMAGE, title = "Second", caption = "two")))
        val list = Robolectric.buildActivity(Class.forName("com.cysanix.cms.ui.gallery.list.GalleryListActivity")
            .asSubclass(android.app.Activity::class.java), Intent()).setup()
        val grid = list.get().findViewById<RecyclerView>(R.id.ic_cms__recycler_view)
        // A manual measure and layout at 1080x1920 creates the child views, so that getChildAt(1)
        // exists.
        grid.measure(1080, 1920); grid.layout(0, 0, 1080, 1920)
        assertEquals(2, grid.adapter!!.itemCount)
        grid.getChildAt(1).performClick()
        val opened = shadowOf(list.get()).nextStartedActivity
        assertEquals(GalleryDetailActivity::class.java.name, opened.component!!.className)

        val detail = Robolectric.buildActivity(GalleryDetailActivity::class.java, opened).setup()
        val screen = detail.get()
        assertEquals("Second", screen.findViewById<TextView>(R.id.ic_cms__title_text_view).text.toString())
        assertEquals("2 / 2", screen.findViewById<TextView>(R.id.ic_cms__count_text_view).text.toString())
        // Setting currentItem stands in for a swipe, and idle() runs the queued work before the
        // texts are read.
        screen.findViewById<ViewPager>(R.id.ic_cms__viewpager).currentItem = 0
        idle()
        assertEquals("First", screen.findViewById<TextView>(R.id.ic_cms__title_text_view).text.toString())
        assertEquals("one", screen.findViewById<TextView>(R.id.ic_cms__caption_text_view).text.toString())
        detail.pause().stop().destroy()
        list.pause().stop().destroy()
        CmsDataHolder.currentGallery = null
    }
}
