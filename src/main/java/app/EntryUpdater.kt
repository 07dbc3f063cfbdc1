/*
 * A callback that merges each received Resource into the view model's state under one fixed key,
 * leaving entries for other keys unchanged.
 */
package app

import app.network.resource.Resource
import com.cysanix.bridge.core.domain.models.Article

class EntryUpdater(
    private val viewModel: BridgeViewModel,
    private val entryKey: String
) : (Resource<List<Article>>) -> Unit {
    override fun invoke(update: Resource<List<Article>>) {
        val oldState = viewModel.requireState()
        viewModel.viewState.setValue(oldState.withArticles(entryKey, update))
    }
}
