/*
 * Forwards a selected content item to the view model of the builder's fragment as a video click.
 */
package app.videos.list

import app.content.ContentItem

class VideoItemClickHandler(val parent: VideoItemsBuilderTwo) : (ContentItem) -> Unit {
    override fun invoke(content: ContentItem) {
        parent.videoFragment.getViewModel().onVideoClicked(content)
    }
}
