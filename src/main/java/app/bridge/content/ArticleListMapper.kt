/*
 * Resolves the special blocks of every article in a list and gathers the results back into one
 * list. Each article gets its own Single from the repository's resolveSpecialBlocks. These are
 * zipped with ArrayZipper, so the result emits once every article has resolved, keeping the input
 * order.
 */
package app.bridge.content

import com.cysanix.bridge.core.domain.models.Article
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleJust
import io.reactivex.internal.operators.single.SingleZipIterable

class ArticleListMapper(
    private val owner: BridgeArticleRepository,
    private val siteId: String,
    private val sourceName: String,
    private val clientId: String
) : Function<List<Article>,
        Single<List<Article>>> {
    override fun apply(
        articles: List<Article>
    ): Single<List<Article>> {
        return if (articles.isEmpty()) {
            // An empty input is emitted at once and skips the zip step.
            SingleJust(articles)
        } else {
            //map each article into a list of Single<Article>
            articles.map {
                owner.resolveSpecialBlocks(it, siteId, sourceName, clientId)
            }.let {
                //zip all Single<Article>s into a single List<Article>
                SingleZipIterable(it, ArrayZipper)
            }
        }
    }
}
