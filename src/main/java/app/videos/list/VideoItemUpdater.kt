/*
 * Runs after the user accepts a video consent prompt: it records consent in preferences, rebuilds
 * the view state with needsConsent cleared on all loaded videos, and then opens the chosen video.
 * The event must be a VideoConsentPromptEvent, because the cast throws for any other type. The
 * load-more flag is carried over from the state read before the update.
 */
package app.videos.list

import com.cysanix.network.core.resource.transformData

class VideoItemUpdater(val videoFragment: VideosListFragment, val item: VideoListViewModel.VideoEvent) : () -> Unit {

    override fun invoke() {
        val videoItem = (item as VideoListViewModel.VideoEvent.VideoConsentPromptEvent).videoItem
        val viewModel = videoFragment.getViewModel()
        viewModel.prefsManager.setBbcVideoConsent(true)
        val viewState = viewModel.requireViewState()
        // Clear the consent requirement on every loaded video, then open the selected one
        viewModel.mutableViewState.value = VideoListViewModel.ViewState(
            viewModel.requireViewState().videos?.transformData(ConsentFlagsClearer),
            viewState.showLoadMoreIndicator
        )
        // The item passed on is copied with needsConsent false, matching the list that was just
        // cleared.
        viewModel.onVideoClicked(videoItem.copy(needsConsent = false))
    }
}
