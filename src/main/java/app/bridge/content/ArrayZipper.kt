/*
 * Converts the array of zipped results into a List<Article> for the zip operator in
 * ArticleListMapper.
 */
package app.bridge.content

import com.cysanix.bridge.core.domain.models.Article
import io.reactivex.functions.Function

object ArrayZipper : Function<Array<Any?>, List<Article>> {
    override fun apply(t1: Array<Any?>): List<Article> = t1.toList() as List<Article>
}
