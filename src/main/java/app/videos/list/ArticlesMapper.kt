/*
 * Converts a list of articles into content items for an RxJava map step, keeping one item per
 * article in the same order. Each item is built with the constructor's featured flag and the
 * video-consent preference read from the view model's prefs manager, so the preference is read at
 * mapping time.
 */
package app.videos.list

import app.articles.mapper.ArticleMapper
import app.content.ContentItem
import com.cysanix.bridge.core.domain.models.Article
import io.reactivex.functions.Function

class ArticlesMapper(
    private val repository: VideosViewModel,
    private val isFeatured: Boolean
) : Function<List<Article>, List<ContentItem>> {

    override fun apply(articles: List<Article>): List<ContentItem> {
        return articles.map {
            ArticleMapper.toArticleItem(
                it,
                isFeatured,
                repository.prefsManager.hasBbcVideoConsent()
            )
        }
    }
}
