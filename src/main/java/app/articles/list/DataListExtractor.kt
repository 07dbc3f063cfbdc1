/*
 * Returns the content list from a nullable pair, or null when the pair itself is null.
 */
package app.articles.list

import app.content.ContentItem

object DataListExtractor : (Pair<Unit, List<ContentItem>>?) -> List<ContentItem>? {
    override fun invoke(pair: Pair<Unit, List<ContentItem>>?): List<ContentItem>? {
        return pair?.second
    }
}
