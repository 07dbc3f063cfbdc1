package app.help

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponentImpl
import com.cysanix.ecb.App
import com.dalrelia.EcbCricket.MainActivity
import com.dalrelia.EcbCricket.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's component, as App built it from the manifest. */
fun component() = (RuntimeEnvironment.getApplication() as App).appComponent as AppComponentImpl

/** Launches the main screen as after the splash; onboarding done and the consent answered unless told otherwise. */
fun startMain(consentAnswered: Boolean = true): MainActivity {
    component().preferencesStoreProvider.get().apply { setOnboardingFinished(true); setFdpConsent(consentAnswered) }
    return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
}

/** Taps the bottom-navigation tab [tabId]. */
fun MainActivity.openTab(tabId: Int) {
    findViewById<BottomNavigationView>(R.id.tray_navigation).selectedItemId = tabId
    idle()
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until [done] (background Rx and list diffing post back to it). */
fun waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!done() && System.currentTimeMillis() < end) {
        idle()
        Thread.sleep(10)
    }
    idle()
}

/** The visible text of each row of the menu list, top to bottom. */
fun rowTexts(main: MainActivity): List<String> {
    val list = main.findViewById<RecyclerView>(R.id.recyclerview)
    waitUntil { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }
    return (0 until list.childCount).map { textOf(list.getChildAt(it)) }.filter { it.isNotEmpty() }
}

/** The row whose text is [text]. */
fun row(main: MainActivity, text: String): View {
    val list = main.findViewById<RecyclerView>(R.id.recyclerview)
    return (0 until list.childCount).map { list.getChildAt(it) }.first { textOf(it) == text }
}

fun textOf(view: View): String = when (view) {
    is TextView -> view.text.toString()
    is ViewGroup -> (0 until view.childCount).map { textOf(view.getChildAt(it)) }.filter { it.isNotEmpty() }.joinToString(" ")
    else -> ""
}
