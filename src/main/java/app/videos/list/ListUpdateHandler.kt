/*
 * Resolves ad placeholders in a freshly built list into real ad views, submits the result to the
 * adapter, then applies a one-shot scroll restore. Each Item.Ad is matched to AdConfigs.videoAds
 * by category ID; a match gets a view from the fragment's adsHandler under the "Videos" label, and
 * an unmatched placeholder is removed. The saved scroll state comes from the shared view model's
 * SavedStateHandle and is cleared after it is applied.
 */
package app.videos.list

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.os.Parcelable
import app.alerts.HomeAdapter
import app.content.AdConfigs
import app.ui.extensions.collapseToolbar
import com.dalrelia.EcbCricket.R

class ListUpdateHandler(private val fragment: VideosFragment, private val adapter: HomeAdapter) : (List<HomeAdapter.Item>) -> Unit {
    override fun invoke(items: List<HomeAdapter.Item>) {
        val mutableItems = items.toMutableList()
        val adItems = items.filterIsInstance<HomeAdapter.Item.Ad>()
        // Replace each ad placeholder with a loaded ad, or drop it when no config matches
        adItems.forEach { adPlaceholder ->
            val config = AdConfigs.videoAds.find { it.associatedCategoryId == adPlaceholder.associatedCategoryId }
            // The new ad goes back at the same index, so list order is kept; with no config the
            // list just shrinks by one.
            val index = mutableItems.indexOf(adPlaceholder)
            mutableItems.removeAt(index)
            config?.let { adConfig ->
                val adView = fragment.adsHandler.getOrCreateAdView(adConfig, fragment.requireContext(), "Videos")
                mutableItems.add(index, HomeAdapter.Item.Ad(adView, adPlaceholder.associatedCategoryId))
            }
        }
        // The adapter receives a read-only copy rather than the working mutable list.
        adapter.submitList(mutableItems.toList())
        val savedStoryState = fragment.sharedViewModel.savedStateHandle.get<Parcelable>("SAVED_SCROLL_STATE")
        if (savedStoryState != null) {
            (fragment.requireView().findViewById<RecyclerView>(R.id.recyclerview).layoutManager as LinearLayoutManager)
                .onRestoreInstanceState(savedStoryState)
            fragment.sharedViewModel.savedStateHandle.set<Parcelable>("SAVED_SCROLL_STATE", null)
            (fragment).collapseToolbar(true)
        }
    }
}
