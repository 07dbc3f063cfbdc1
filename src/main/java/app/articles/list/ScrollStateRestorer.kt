/*
 * Submits new items to the adapter. Then, if a scroll position is saved under the fragment's
 * scroll-state handle, it restores that position on the recycler view, clears the saved entry, and
 * collapses the toolbar with animation. With nothing saved, only the submit happens.
 */
package app.articles.list

import android.os.Parcelable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alerts.HomeAdapter
import app.ui.extensions.collapseToolbar
import com.dalrelia.EcbCricket.R

class ScrollStateRestorer(
    private val viewModel: NewsListFragment,
    private val fragment: HomeAdapter,
) : Function1<List<HomeAdapter.Item>, Unit> {
    override fun invoke(items: List<HomeAdapter.Item>) {
        fragment.submitList(items)

        val scrollState: Parcelable? =
            viewModel.scrollStateViewModel.savedStateHandle.get<Parcelable>("SAVED_SCROLL_STATE")
        scrollState?.let {
            viewModel.requireView().findViewById<RecyclerView>(R.id.recyclerview).apply {
                // This cast throws if the recycler view uses any layout manager other than
                // LinearLayoutManager.
                val layoutMgr = (layoutManager as LinearLayoutManager)
                layoutMgr.onRestoreInstanceState(it)

                // Clear the saved scroll state once it has been restored
                viewModel.scrollStateViewModel.savedStateHandle.set<Parcelable>("SAVED_SCROLL_STATE", null)

                viewModel.collapseToolbar(
                    animated = true
                )
            }
        }
    }
}
