// Stand-in for the kotlin-android-extensions synthetic properties of layout fragment_refresh_recyclerview
// (the plugin no longer exists): only the views NewsListFragment reads, found by id on the fragment's view.
package kotlinx.android.synthetic.main.fragment_refresh_recyclerview

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalrelia.EcbCricket.R

/**
 * Throws when the fragment has no view or lacks the id, where the plugin gives null, and skips the
 * plugin's view cache.
 */
val Fragment.recyclerview: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.recyclerview)!!
val Fragment.swipeRefreshLayout: SwipeRefreshLayout get() = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!
val Fragment.error_state_group: Group get() = requireView().findViewById<Group>(R.id.error_state_group)!!
val Fragment.error_heading: TextView get() = requireView().findViewById<TextView>(R.id.error_heading)!!
val Fragment.error_description: TextView get() = requireView().findViewById<TextView>(R.id.error_description)!!
val Fragment.error_button: Button get() = requireView().findViewById<Button>(R.id.error_button)!!
val Fragment.snackBarAnchor: View get() = requireView().findViewById<View>(R.id.snackBarAnchor)!!
