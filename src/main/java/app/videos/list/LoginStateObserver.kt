package app.videos.list

import com.cysanix.network.core.resource.transformData

class LoginStateObserver(private val viewModel: VideosViewModel) : (Boolean) -> Unit {

    override fun invoke(isLoggedIn: Boolean) {
        // Only a login changes state; a logout leaves the current lock flags as they are.
        if (isLoggedIn) {
            // A missing featured video or missing collections stay null.
            viewModel._viewState.value = viewModel.getViewState().copy(
                featuredVideo = viewModel.getViewState().featuredVideo?.copy(isLocked = false),
                videoCollections = viewModel.getViewState().videoCollections?.transformData(VideoCollectionMapperTwo)
            )
        }
    }
}
