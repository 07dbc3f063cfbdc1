/*
 * Forwards a tapped content item to the fragment view model's video-click handling.
 */
package app.videos.list

import app.content.ContentItem

class ItemSelectHandler(
    private val owner: VideoItemsBuilder
) : (ContentItem) -> Unit {

    override fun invoke(item: ContentItem) = owner.fragment.getViewModel().onVideoClicked(item)
}
