/*
 * Submits new items to the list adapter, then restores a saved RecyclerView scroll position if one
 * is stored in the fragment's scrollStateModel under SAVED_SCROLL_STATE. The restore runs on the
 * first submission after the state was saved and is skipped when the key is empty.
 */
package app.videos.list

import android.os.Parcelable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alerts.HomeAdapter
import app.ui.extensions.collapseToolbar
import com.dalrelia.EcbCricket.R

class ListScrollRestorer(private val videoFragment: VideosListFragment, private val adapter: HomeAdapter) : (List<HomeAdapter.Item>) -> Unit {
    override fun invoke(items: List<HomeAdapter.Item>) {
        adapter.submitList(items)
        val savedStoryState = videoFragment.scrollStateModel.savedStateHandle.get<Parcelable>("SAVED_SCROLL_STATE")
        if (savedStoryState != null) {
            (videoFragment.requireView().findViewById<RecyclerView>(R.id.recyclerview).layoutManager as LinearLayoutManager)
                .onRestoreInstanceState(savedStoryState)
            // Clearing the key makes the restore one-shot, so later submissions keep the user's
            // current position; the toolbar is then collapsed via collapseToolbar(true).
            videoFragment.scrollStateModel.savedStateHandle.set<Parcelable>("SAVED_SCROLL_STATE", null)
            (videoFragment).collapseToolbar(true)
        }
    }
}
