/*
 * Shared helpers that bring the app up in Robolectric as a device would, then drive and read its
 * main screen. startMain closes earlier screens, detaches stale subscribers from the static
 * navigation bus, resets the list-diffing pool, prepares the process once per application through
 * startAsDevice, writes the onboarding and consent preferences, and launches MainActivity.
 * closeMain must run after each test to tear those screens down. The other helpers pump the main
 * looper and find or tap views by their visible text, so tests assert on what the user sees.
 */
package app.help

import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers
import stubs.server.StubServer

/** The app's component, as App built it from the manifest. */
fun component() = (RuntimeEnvironment.getApplication() as App).appComponent as AppComponentImpl

/**
 * Every activity startMain launched and closeMain has not yet closed.
 */
private val launched = mutableListOf<ActivityController<MainActivity>>()
/**
 * The application startAsDevice last prepared, compared by identity so each new test application
 * is prepared exactly once.
 */
private var deviceApp: Any? = null

/**
 * Does for the app's process what a device does before the app runs and Robolectric leaves out: the process is named
 * after the package (else WorkManager takes it for a secondary process and runs no work), an unmetered network is
 * connected (Wi-Fi, named as a device names it), and the manifest's providers are started (androidx.startup:
 * WorkManager, the stories SDK). Once for each test's application; the start-up singletons of earlier tests in this
 * JVM are forgotten first, as in a new process.
 */
fun startAsDevice() {
    val app = RuntimeEnvironment.getApplication()
    if (deviceApp === app) return
    deviceApp = app
    app.applicationInfo.processName = app.packageName
    val connectivity = app.getSystemService(ConnectivityManager::class.java)
    // A device's Wi-Fi network names its type (Snowplow's mobile context reads it); Robolectric's leaves it null.
    val wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
    shadowOf(connectivity).setActiveNetworkInfo(wifi.also { ReflectionHelpers.setField(it, "mTypeName", "WIFI") })
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also { caps ->
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED, NetworkCapabilities.NET_CAPABILITY_NOT_METERED).forEach { shadowOf(caps).addCapability(it) }
    })
    // Clearing the start-up singleton lets the providers set up below initialize their components
    // again for this test's application.
    androidx.startup.AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    com.pl.library.fdp.FdpTestSupport.forgetWorkManager()
    // Each provider the manifest declares is created and attached under its authority, as the
    // system does at process start.
    app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.forEach {
        @Suppress("UNCHECKED_CAST") Robolectric.setupContentProvider(Class.forName(it.name) as Class<android.content.ContentProvider>, it.authority)
    }
}

/**
 * Launches the main screen as after the splash (stub server running); onboarding done and the consent answered
 * unless told otherwise. The one static NavigationEventBus outlives each test: main screens launched before (also
 * by other test classes) are cut off from it first, or their view models would act on this test's events, and
 * the event it replays to the new screen is one without a route (ProfileTab), not an earlier test's last event.
 */
fun startMain(consentAnswered: Boolean = true, onboarded: Boolean = true): MainActivity {
    closeMain()
    // Reaches the bus subject's internal subscriber array by reflection; every subscriber in it is
    // disposed on the next line, so only screens subscribing after this receive events.
    val subscribers = BehaviorSubject::class.java.getDeclaredField("subscribers").apply { isAccessible = true }
    (subscribers.get(NavigationEventBus.events) as AtomicReference<*>).get().let { it as Array<*> }.forEach { (it as Disposable).dispose() }
    // List diffing runs on one process-wide pool: work left there by earlier tests must not hold this test's lists.
    androidx.recyclerview.widget.AsyncDifferConfig.Builder::class.java.getDeclaredField("sDiffExecutor").apply { isAccessible = true }.set(null, null)
    // Another build on this machine may hold the server's port; its server serves the same data.
    runCatching { StubServer.start() }
    startAsDevice()
    // Written before the launch so MainActivity reads these flags as it starts; with
    // consentAnswered = false it shows the consent dialog.
    component().preferencesStoreProvider.get().apply { setOnboardingFinished(onboarded); setFdpConsent(consentAnswered) }
    // The controller is recorded before setup, so closeMain can destroy it even if a later step
    // throws; setup takes the activity through create, start and resume until visible.
    return Robolectric.buildActivity(MainActivity::class.java).also { launched += it }.setup().get().also { idle() }
}

/** Closes the main screens [startMain] launched (each test class calls it when done) and leaves the bus a routeless event. */
fun closeMain() {
    // Each controller is torn down inside runCatching, so one that fails or is already destroyed
    // does not stop the rest from closing.
    launched.forEach { runCatching { it.pause().stop().destroy() } }
    launched.clear()
    // The bus keeps and replays its last event, so posting ProfileTab leaves the next screen a
    // value that routes nowhere.
    NavigationEventBus.post(ProfileTab)
}

/** Taps the bottom-navigation tab [tabId]. */
fun MainActivity.openTab(tabId: Int) {
    findViewById<BottomNavigationView>(R.id.tray_navigation).selectedItemId = tabId
    idle()
}

/**
 * Runs every task that is due on the main looper now, without moving the looper's clock forward.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until [done] (background Rx and list diffing post back to it). */
fun waitUntil(done: () -> Boolean) {
    // A 30-second real-time limit; on timeout the loop simply ends, and the caller's next
    // assertion reports the failure.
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
    // Waits until the adapter has items and at least one row view is attached; only attached rows
    // are read, so rows laid out off screen are missing.
    waitUntil { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }
    return (0 until list.childCount).map { textOf(list.getChildAt(it)) }.filter { it.isNotEmpty() }
}

/** The row whose text is [text]. */
fun row(main: MainActivity, text: String): View {
    val list = main.findViewById<RecyclerView>(R.id.recyclerview)
    return (0 until list.childCount).map { list.getChildAt(it) }.first { textOf(it) == text }
}

/**
 * Collects text depth-first: a TextView gives its text, a group joins its children's non-empty
 * texts with spaces, and any other view gives an empty string; a row holding labels "Test" and
 * "50%" gives "Test 50%".
 */
fun textOf(view: View): String = when (view) {
    is TextView -> view.text.toString()
    is ViewGroup -> (0 until view.childCount).map { textOf(view.getChildAt(it)) }.filter { it.isNotEmpty() }.joinToString(" ")
    else -> ""
}

/** Taps the nearest view that takes taps around the text [text] shown in [root] (a label inside a card or row). */
fun tapText(root: View, text: String) {
    // Searches depth-first for the first TextView whose text equals [text] exactly.
    fun find(view: View): View? = if (view is TextView && view.text.toString() == text) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
    // Climbs from that label through its parents to the first one with a click listener; if no
    // label matches or no ancestor is clickable, first throws.
    generateSequence(find(root)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    idle()
}
