/*
 * Turns a tap on a related-content row into an article-navigation event sent through BridgeUi with
 * the article id given at construction.
 */
package app.feed.related

import android.view.View
import app.BridgeUi
import app.analytics.event.BlockAction
import java.time.LocalDateTime

class RelatedClickListener(
    title: String?,
    imageUrl: String?,
    date: LocalDateTime?,
    articleCategory: String?,
    hasVideo: Boolean,
    private val articleId: String
): View.OnClickListener {

    override fun onClick(v: View) {
        BridgeUi.dispatchEvent(BlockAction.ARTICLE_NAVIGATION, articleId)
    }
}
