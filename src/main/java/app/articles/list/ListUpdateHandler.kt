/*
 * Takes the rows built by ListItemsBuilder, resolves the ad placeholders against AdConfigs.newsAds
 * and submits the result to the adapter. Each placeholder is replaced at the same position by an
 * ad view from the fragment's ads handler, or removed when no config matches its category ID.
 * After submitting, any scroll state saved by NewsFragment.onPause is applied once and then
 * cleared.
 */
package app.articles.list

import android.os.Parcelable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alerts.HomeAdapter
import app.alerts.HomeAdapter.Item
import app.content.AdConfigs
import app.ui.extensions.collapseToolbar
import com.dalrelia.EcbCricket.R

internal class ListUpdateHandler(
    private val fragment: NewsFragment,
    private val adapter: HomeAdapter
) : (List<Item>) -> Unit {
    override fun invoke(result: List<Item>) {
        val items = result.toMutableList()
        val placeholderAds = result.filterIsInstance<Item.Ad>()
        placeholderAds.forEach { item ->
            // Find the ad config for the associated category ID
            val ad = AdConfigs.newsAds
                .firstOrNull { config -> config.associatedCategoryId == item.associatedCategoryId }
            // The index is looked up in the working list rather than in result because removals
            // shift positions: with rows [H, N, Ad(a), H, N, Ad(b)] and no config for a, Ad(b)
            // moves from index 5 to 4.
            val index = items.indexOf(item)
            items.removeAt(index)
            if (ad != null) {
                items.add(
                    index,
                    Item.Ad(
                        adItem = fragment.adsHandler.getOrCreateAdView(
                            ad,
                            fragment.requireContext(),
                            "News"
                        ),
                        associatedCategoryId = item.associatedCategoryId
                    )
                )
            }
        }
        adapter.submitList(items.toList())
        // If we have saved any scroll position state, we should restore it now
        fragment.scrollViewModel.savedStateHandle.get<Parcelable?>(NewsFragment.SAVED_SCROLL_STATE)?.let { savedState ->
            val recyclerView = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerview)
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            layoutManager.onRestoreInstanceState(savedState)
            fragment.scrollViewModel.savedStateHandle.set(NewsFragment.SAVED_SCROLL_STATE, null)
            fragment.collapseToolbar(true)
        }
    }
}
