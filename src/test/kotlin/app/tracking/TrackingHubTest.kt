/*
 * Connects a TrackingHub to a recording AnalyticsTracker proxy. It checks that selecting a new
 * page reports the screen just left, and that a structured event published on the manager is
 * forwarded with its arguments unchanged. The test runs under a plain Application, so the app's
 * own start-up wiring is not involved. Calls are awaited with a short poll because delivery may
 * happen on another thread.
 */
package app.tracking

import android.app.Activity
import app.tracking.event.Screen
import app.tracking.event.StructuredEvent
import app.tracking.hub.TrackingHub
import com.cysanix.tracker.core.Tracker
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TrackingHubTest {

    // Records every call the hub fans out to it.
    private val calls = CopyOnWriteArrayList<Pair<String, List<Any?>>>()
    /**
     * When a method has no arguments, args is null and is stored as an empty list, so
     * calls[i].second can always be indexed.
     */
    private val recorder = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, m, args ->
        calls.add(m.name to (args?.toList() ?: emptyList())); null
    } as AnalyticsTracker

    /**
     * Polls every 10 ms for up to 3 s until at least n calls are recorded. On timeout it returns
     * quietly and leaves the check to the assertions.
     */
    private fun waitFor(n: Int) {
        val end = System.currentTimeMillis() + 3000
        while (calls.size < n && System.currentTimeMillis() < end) Thread.sleep(10)
    }

    @Test
    fun pageChangePublishesTheLeftScreenThroughTheHub() {
        // The hub subscribes on the io scheduler; run it in place so no event races the subscription.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // The trampoline handler is only needed while trackAll subscribes, so it is reset straight
        // afterwards, even if trackAll throws.
        try { TrackingHub().trackAll(recorder) } finally { RxJavaPlugins.reset() }
        // A startTime one second in the past gives the screen being left a time on screen; the
        // session starts at index 0, on Fixtures.
        val session = ScreenSession(listOf(Screen("Fixtures"), Screen("Results")), null as Activity?, 0).apply { startTime = System.currentTimeMillis() - 1000 }

        // Selecting page 1 leaves page 0. The expected screen view is therefore Fixtures, and the
        // session moves to index 1.
        PageChangeTracker(session).onPageSelected(1)
        Tracker.manager.publish(StructuredEvent("poll", "vote", "p1", "home", 1.0))
        waitFor(2)

        assertEquals("trackScreenView", calls[0].first)
        assertEquals("Fixtures", (calls[0].second[0] as Screen).name)
        assertEquals(1, session.index)
        assertEquals("trackStructuredEvent" to listOf("poll", "vote", "p1", "home", 1.0), calls[1])
    }
}
