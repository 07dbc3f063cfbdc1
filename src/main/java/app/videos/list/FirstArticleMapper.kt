/*
 * Maps an article list to a holder for its first article as a content item, built with the
 * featured flag and the current video-consent preference.
 */
package app.videos.list

import app.articles.mapper.ArticleMapper
import app.content.ContentItem
import app.core.ValueHolder
import com.cysanix.bridge.core.domain.models.Article
import io.reactivex.functions.Function

class FirstArticleMapper(
    private val repository: VideosViewModel,
    private val isFeatured: Boolean
) : Function<List<Article>, ValueHolder<ContentItem?>> {

    override fun apply(articles: List<Article>): ValueHolder<ContentItem?> {
        // RxJava 2 does not allow null values, so the holder carries null when the list is empty
        // and later steps check what it contains.
        return ValueHolder(
            articles.firstOrNull()
                ?.let {
                    ArticleMapper.toArticleItem(
                        it,
                        isFeatured,
                        repository.prefsManager.hasBbcVideoConsent()
                    )
                })
    }
}
