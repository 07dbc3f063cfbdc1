/*
 * Everything runs on the test thread. idle() drains the Robolectric main looper, and waitUntil
 * repeats it with short sleeps so background work can post back. find walks the fragment tree that
 * the drained transactions have built. click always idles afterwards, so the caller can look up
 * the next fragment once the click's follow-up work has run.
 */
package app.preferences

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dalrelia.EcbCricket.MainActivity
import org.robolectric.Shadows.shadowOf

/** Shared steps of the preferences, onboarding and notifications tests: start the app, wait, find and click. */
object PrefsTestSupport {
    /** The main screen as a fresh start opens it (past the onboarding if [onboarded]), with the stub server running. */
    fun startMain(onboarded: Boolean = false): MainActivity = app.help.startMain(onboarded = onboarded)

    /**
     * Runs the tasks due now on Robolectric's main looper.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until [done] holds (background requests to the stub server take a while). */
    fun waitUntil(done: () -> Boolean): Boolean {
        // At most 600 rounds of idle plus a 50 ms sleep, so about 30 s before it gives up and
        // returns false.
        repeat(600) {
            idle()
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    /** The visible fragments of [fm] and of their children, depth first. */
    fun fragments(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    inline fun <reified T : Fragment> MainActivity.find(): T? =
        fragments(supportFragmentManager).filterIsInstance<T>().lastOrNull { it.isAdded }

    fun Fragment.click(id: Int) {
        requireView().findViewById<View>(id).performClick()
        idle()
    }
}
