package shared.launcher.main

import android.view.MenuItem
import androidx.fragment.app.Fragment
import app.cricket.fixtures.MatchesFragment
import app.standings.StandingsFragment
import com.dalrelia.EcbCricket.R
import app.cricket.ui.screens.help.MenuFragment
import com.dalrelia.EcbCricket.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * A tab of the bottom navigation replaces the whole back stack with the tab's root screen.
 */
class NavigationItemSelectedListener(private val activity: MainActivity) : BottomNavigationView.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val fragment: Fragment = when (item.itemId) {
            R.id.tab_matches -> MatchesFragment()
            R.id.tab_standings -> StandingsFragment()
            R.id.tab_more -> MenuFragment()
            else -> return false
        }
        activity.replaceFragment(fragment, clearBackStack = true)
        return true
    }
}
