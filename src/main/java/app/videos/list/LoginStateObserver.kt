/*
 * Reacts to login state changes by unlocking content in the current view state; a false value
 * leaves the state untouched.
 */
package app.videos.list

import com.cysanix.network.core.resource.transformData
import app.content.ContentCollection
import com.cysanix.network.core.resource.Resource

class LoginStateObserver(private val viewModel: VideosViewModel) : (Boolean) -> Unit {

    override fun invoke(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            // The featured video and every item in each collection get isLocked = false, the
            // latter via VideoCollectionMapperTwo inside the resource; null fields stay null.
            viewModel.viewStateLiveData.setValue(viewModel.requireViewState.copy(
                featuredVideo = viewModel.requireViewState.featuredVideo?.copy(isLocked = false),
                videoCollections = viewModel.requireViewState.videoCollections?.transformData(VideoCollectionMapperTwo) as Resource<List<ContentCollection>>?
            ))
        }
    }
}
