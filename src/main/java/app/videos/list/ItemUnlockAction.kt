/*
 * Runs when the user grants video consent from a prompt. It saves the consent, clears the consent
 * flag on the featured video in the current view state, and reprocesses the video collections. It
 * then opens the video that triggered the prompt.
 */
package app.videos.list

import com.cysanix.network.core.resource.transformData
import app.content.ContentCollection
import com.cysanix.network.core.resource.Resource

class ItemUnlockAction(
    private val viewModel: VideosFragment,
    private val item: VideosViewModel.ViewEvent
) : () -> Unit {

    override fun invoke() = with(viewModel.getViewModel()) {

        // The cast throws ClassCastException unless this action was built with a consent prompt
        // event.
        val event = item as VideosViewModel.ViewEvent.VideoConsentPromptEvent

        val clickedItem = event.videoItem

        prefsManager.setBbcVideoConsent(true)

        // The view state is replaced before the click is handled, so anything observing it sees
        // the consented state first.
        viewStateLiveData.setValue(
            requireViewState.copy(
                featuredVideo = requireViewState.featuredVideo?.copy(
                    needsConsent = false
                ),
                videoCollections = requireViewState.videoCollections?.let {
                    // A null collections resource stays null; otherwise its data is passed through
                    // VideoCollectionMapper.
                    it.transformData(VideoCollectionMapper)
                } as Resource<List<ContentCollection>>?
            )
        )

        // Passes a copy marked as not needing consent, to match the consent just saved.
        onVideoClicked(clickedItem.copy(needsConsent = false))
    }
}
