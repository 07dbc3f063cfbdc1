/*
 * Hosts one screen in the main content area under a fixed tag so back handling can find it again.
 * replaceFragment swaps a fragment in, either stacking the previous one for back navigation or
 * popping all current back-stack entries first. onBackPressed then lets the current fragment
 * decide, and the toolbar home button goes through the same path.
 */
package app.navigation

import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.alerts.ScreenSheetFragment
import com.dalrelia.EcbCricket.R
import timber.log.Timber

abstract class NavigationActivity : AppCompatActivity() {
    fun replaceFragment(
        fragment: Fragment,
        clearBackStack: Boolean = false,
        @Suppress("UNUSED_PARAMETER") extra: Int? = null
    ) {
        with(supportFragmentManager.beginTransaction()) {
            replace(
                R.id.main_content,
                fragment,
                "CurrentFragment"
            )

            if (clearBackStack) {
                // Pops once for each entry counted when the loop starts; popBackStack only queues
                // the pop, so the count does not shrink during the loop.
                for (i in 1..supportFragmentManager.backStackEntryCount) {
                    try {
                        supportFragmentManager.popBackStack()
                    } catch (ise: IllegalStateException) {
                        Timber.e(ise)
                    }
                }
            } else {
                addToBackStack(fragment::class.java.simpleName)
            }

            show(fragment)

            commit()
        }
    }

    override fun onBackPressed() {
        // A BackAwareFragment whose canGoBack returns false swallows the press; a
        // ScreenSheetFragment gets it forwarded to its dialog instead of the activity.
        when (val f = supportFragmentManager.findFragmentByTag("CurrentFragment")) {
            is BackAwareFragment -> if (f.canGoBack()) super.onBackPressed()
            is ScreenSheetFragment -> f.dialog?.onBackPressed()
            else -> super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }
}
