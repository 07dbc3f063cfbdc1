/*
 * Handles a second tap on the selected bottom-navigation tab by unwinding every fragment pushed
 * above that tab's root, and does nothing while the stack is empty.
 */
package shared.launcher.main

import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import com.dalrelia.EcbCricket.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Tapping the current tab again goes back to the tab's root screen.
 */
class NavigationItemReselectedListener(private val activity: MainActivity) : BottomNavigationView.OnNavigationItemReselectedListener {
    override fun onNavigationItemReselected(item: MenuItem) {
        val fragmentManager = activity.supportFragmentManager
        if (fragmentManager.backStackEntryCount > 0) {
            // Popping inclusively to the oldest entry removes it and every entry above it. With
            // three entries all three go and the count returns to zero.
            fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }
}
