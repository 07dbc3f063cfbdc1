// Stand-in for the kotlin-android-extensions synthetic properties of layout fragment_matches_list
// (the plugin no longer exists): only the views MatchesFragment2 reads, found by id in its view.
package kotlinx.android.synthetic.main.fragment_matches_list

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalrelia.EcbCricket.R

/**
 * Throws where the plugin would give null; no lookup cache either.
 */
val Fragment.swipeRefreshLayout: SwipeRefreshLayout get() = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!
val Fragment.recyclerview: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.recyclerview)!!
