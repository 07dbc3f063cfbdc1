/*
 * Puts one article into the CMS repository in memory and opens CmsArticleActivity for its id. It
 * checks the title, the relative date and the two content blocks, and that the gallery block's
 * button starts the gallery list. ICCmsCore.init runs before getRepository, and the articles are
 * set before the activity is built, so they are in place when the screen is set up.
 */
package com.cysanix.cms

import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.cysanix.cms.core.ICCmsCore
import com.cysanix.cms.core.model.CMSContentType
import com.cysanix.cms.core.model.CmsArticle
import com.cysanix.cms.core.model.CmsContent
import com.cysanix.cms.core.model.HeroMedia
import com.cysanix.cms.ui.R
import com.cysanix.cms.ui.article.CmsArticleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CmsArticleActivityTest {

    @Test
    fun loadedArticleShowsItsTitleBlocksAndOpensItsGallery() {
        val app = RuntimeEnvironment.getApplication()
        ICCmsCore.init(app)
        // The publishDate lies far in the past, so the date text is expected to end in "days ago".
        ICCmsCore.getRepository().articles = listOf(CmsArticle(id = "art1", url = "https://example.test/a1",
            publishDate = "2020-01-01T10:00:00.000Z", heroMedia = HeroMedia(title = "Test match report"),
            content = listOf(CmsContent(contentType = CMSContentType.TEXT, content = "**Day one**"),
                CmsContent(contentType = CMSContentType.GALLERY, children = listOf(CmsContent(id = "i1", contentType = CMSContentType.IMAGE))))))
        val controller = Robolectric.buildActivity(CmsArticleActivity::class.java, CmsArticleActivity.newIntent(app, "art1")).setup()
        val screen = controller.get()
        assertEquals("Test match report", screen.findViewById<TextView>(R.id.ic_cms__articleTitle).text.toString())
        assertTrue(screen.findViewById<TextView>(R.id.ic_cms__articleDate).text.endsWith("days ago"))
        val content = screen.findViewById<LinearLayout>(R.id.ic_cms__content_area)
        // There is one child per content block: the text block first, then the gallery, which is
        // cast to a Button.
        assertEquals(2, content.childCount)
        (content.getChildAt(1) as Button).performClick()
        assertEquals("com.cysanix.cms.ui.gallery.list.GalleryListActivity", shadowOf(screen).nextStartedActivity.component!!.className)
        // Takes the activity through the rest of its lifecycle so it does not stay running after
        // the test.
        controller.pause().stop().destroy()
    }
}
