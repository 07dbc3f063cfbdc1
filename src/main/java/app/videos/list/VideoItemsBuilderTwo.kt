/*
 * Turns the video list view state into adapter items: one featured card per video, each wired to
 * VideoItemClickHandler through a ValueDispatcher, plus a loading item when more videos can be
 * loaded. A null resource or null data gives no cards, so only the loading item can appear.
 */
package app.videos.list

import app.alerts.HomeAdapter
import app.alerts.ValueDispatcher

class VideoItemsBuilderTwo(val videoFragment: VideosListFragment, val state: VideoListViewModel.ViewState) : () -> List<HomeAdapter.Item> {

    override fun invoke(): List<HomeAdapter.Item> {
        val contentList = state.videos?.data.orEmpty()
        val showLoadMore = state.showLoadMoreIndicator

        val onContentSelected = VideoItemClickHandler(this)

        return mutableListOf<HomeAdapter.Item>().apply {
            val contentItems = contentList.map { content ->
                HomeAdapter.Item.FeaturedContentItem(content, ValueDispatcher(content, onContentSelected))
            }

            addAll(contentItems)
            // The loading row is added after all cards, so it is always the last item.
            if (showLoadMore) {
                add(HomeAdapter.Item.LoadingItem)
            }
        }
    }
}
