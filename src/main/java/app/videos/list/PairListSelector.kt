/*
 * Extracts the content list from an optional pair, giving null when the pair is null.
 */
package app.videos.list

import app.content.ContentItem

object PairListSelector : (Pair<String, List<ContentItem>>?) -> List<ContentItem>? {
    override fun invoke(previous: Pair<String, List<ContentItem>>?): List<ContentItem>? {
        return previous?.second
    }
}
