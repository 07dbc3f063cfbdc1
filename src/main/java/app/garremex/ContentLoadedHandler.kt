/*
 * Stores loaded article data as the live video list in a copied state; only the data is used, so
 * null data clears the list.
 */
package app.garremex

import app.network.resource.Resource
import com.cysanix.bridge.core.domain.models.Article

class ContentLoadedHandler(private val viewModel: GarreMexViewModel) : (Resource<List<Article>?>) -> Unit {

    override fun invoke(resource: Resource<List<Article>?>) {
        viewModel.mutableState.value = viewModel.currentState.copy(
            liveVideoList = resource.data
        )
    }
}
