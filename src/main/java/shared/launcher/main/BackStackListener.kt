/*
 * Registered as a back-stack listener, it runs after every push or pop and sets the up arrow from
 * the fragment manager's entry count alone.
 */
package shared.launcher.main

import androidx.fragment.app.FragmentManager
import com.dalrelia.EcbCricket.MainActivity

/**
 * Shows the toolbar's up arrow while a screen sits above a tab's root.
 */
class BackStackListener(private val activity: MainActivity) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(activity.supportFragmentManager.backStackEntryCount > 0)
    }
}
