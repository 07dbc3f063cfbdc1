/*
 * Renders each BridgeViewState for the polls screen. The refresh spinner follows the polls entry's
 * loading status at once. Building the block list runs on a one-at-a-time background dispatcher,
 * then switches to the main thread to toggle the error view and submit the list.
 */
package app.polls.ui

import androidx.lifecycle.lifecycleScope
import app.BridgeViewState
import app.bridge.ui.ContentBlockAdapter
import app.network.resource.ResourceStatus
import app.ui.extensions.isLoading
import app.ui.extensions.isSuccess
import app.core.util.setVisible
import com.cysanix.bridge.core.domain.models.ContentBlock
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalrelia.EcbCricket.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PollsStateObserver(
    private val fragment: PollsFragment,
    private val adapter: ContentBlockAdapter
) : Function1<BridgeViewState, Unit> {

    // One state at a time, so the lists reach the adapter in the order the states came.
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    private val background = Dispatchers.Default.limitedParallelism(1)

    override fun invoke(state: BridgeViewState) {
        // This is null when content is null or the key is missing.
        val result = state.content?.get("POLLS_DATA_KEY")

        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = result.isLoading()

        // Launching in the view's lifecycleScope cancels pending work once the view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch(background) {
            // Entries with no blocks are dropped, and each remaining entry contributes only its
            // first block.
            val articles: List<ContentBlock>? = result?.data?.mapNotNull { it.blocks.firstOrNull() }
            withContext(Dispatchers.Main) {
                // The error group shows on ERROR, or on success with a null or empty list.
                fragment.requireView().findViewById<View>(R.id.error_state_group).setVisible((result.isSuccess() && (articles == null || articles.isEmpty())) || result?.status == ResourceStatus.ERROR, false)
                adapter.submitList(articles)
            }
        }
    }
}
