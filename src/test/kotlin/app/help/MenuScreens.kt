package app.help

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.alerts.NavigationEventBus
import app.alerts.ProfileTab
import app.di.AppComponentImpl
import com.cysanix.ecb.App
import com.dalrelia.EcbCricket.MainActivity
import com.dalrelia.EcbCricket.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.atomic.AtomicReference
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.StubServer

/** The app's component, as App built it from the manifest. */
fun component() = (RuntimeEnvironment.getApplication() as App).appComponent as AppComponentImpl

private val launched = mutableListOf<ActivityController<MainActivity>>()

/**
 * Launches the main screen as after the splash (stub server running); onboarding done and the consent answered
 * unless told otherwise. The one static NavigationEventBus outlives each test: main screens launched before (also
 * by other test classes) are cut off from it first, or their view models would act on this test's events, and
 * the event it replays to the new screen is one without a route (ProfileTab), not an earlier test's last event.
 */
fun startMain(consentAnswered: Boolean = true, onboarded: Boolean = true): MainActivity {
    closeMain()
    val subscribers = BehaviorSubject::class.java.getDeclaredField("subscribers").apply { isAccessible = true }
    (subscribers.get(NavigationEventBus.events) as AtomicReference<*>).get().let { it as Array<*> }.forEach { (it as Disposable).dispose() }
    // List diffing runs on one process-wide pool: work left there by earlier tests must not hold this test's lists.
    androidx.recyclerview.widget.AsyncDifferConfig.Builder::class.java.getDeclaredField("sDiffExecutor").apply { isAccessible = true }.set(null, null)
    // Another build on this machine may hold the server's port; its server serves the same data.
    runCatching { StubServer.start() }
    component().preferencesStoreProvider.get().apply { setOnboardingFinished(onboarded); setFdpConsent(consentAnswered) }
    return Robolectric.buildActivity(MainActivity::class.java).also { launched += it }.setup().get().also { idle() }
}

/** Closes the main screens [startMain] launched (each test class calls it when done) and leaves the bus a routeless event. */
fun closeMain() {
    launched.forEach { runCatching { it.pause().stop().destroy() } }
    launched.clear()
    NavigationEventBus.post(ProfileTab)
}

/** Taps the bottom-navigation tab [tabId]. */
fun MainActivity.openTab(tabId: Int) {
    findViewById<BottomNavigationView>(R.id.tray_navigation).selectedItemId = tabId
    idle()
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until [done] (background Rx and list diffing post back to it). */
fun waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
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

/** Taps the nearest view that takes taps around the text [text] shown in [root] (a label inside a card or row). */
fun tapText(root: View, text: String) {
    fun find(view: View): View? = if (view is TextView && view.text.toString() == text) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
    generateSequence(find(root)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    idle()
}
