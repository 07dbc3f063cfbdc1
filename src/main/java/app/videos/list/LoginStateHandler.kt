/*
 * Reacts to sign-in changes from the view model's login stream. On sign-in, VideoStateResetter
 * clears isLocked on the loaded videos and the new state is written back.
 */
package app.videos.list

import com.cysanix.network.core.resource.transformData

class LoginStateHandler(private val viewModel: VideoListViewModel) : (Boolean) -> Unit {

    override fun invoke(isLoggedIn: Boolean) {
        when (isLoggedIn) {
            true -> {
                // Unlocks the videos already loaded once the user is signed in
                val videos = viewModel.requireViewState().videos?.transformData(
                    VideoStateResetter
                )
                viewModel.mutableViewState.value = viewModel.requireViewState().copy(videos = videos)
            }
            // Signing out leaves loaded items as they are; nothing here locks them again.
            false -> Unit
        }
    }

}
