// Stand-in for the kotlin-android-extensions synthetic properties of layout fragment_match_centre
// (the plugin no longer exists): only the views FixtureObserver reads, found by id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_match_centre

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.cysanix.ecb.common.FixtureView
import com.dalrelia.EcbCricket.R
import com.google.android.material.tabs.TabLayout

/**
 * A missing view or id throws, where the plugin gives null; the plugin also caches lookups.
 */
val Fragment.match_centre: FixtureView get() = requireView().findViewById<FixtureView>(R.id.match_centre)!!
val Fragment.error_text: View get() = requireView().findViewById<View>(R.id.error_text)!!
val Fragment.match_centre_view_pager: ViewPager get() = requireView().findViewById<ViewPager>(R.id.match_centre_view_pager)!!
val Fragment.match_centre_tabs: TabLayout get() = requireView().findViewById<TabLayout>(R.id.match_centre_tabs)!!
