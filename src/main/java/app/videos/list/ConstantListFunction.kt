/*
 * A function that ignores its argument and always returns the list it was built with.
 */
package app.videos.list

import app.content.ContentItem

class ConstantListFunction(private val items: List<ContentItem>?) :
    (Any?) -> List<ContentItem>? {

    override fun invoke(ignored: Any?): List<ContentItem>? = items

}
