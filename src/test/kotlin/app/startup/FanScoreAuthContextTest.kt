/*
 * Registers a recording tracker with the tracking manager and fetches a bearer token from the stub
 * server. It then checks that the last context added to trackers carries the expected schema, with
 * the token's subject as userId. The token fetch is fire-and-forget, so the test polls for up to 5
 * s, idling the main looper, until a context arrives.
 */
package app.startup

import android.os.Looper
import app.auth.AuthConfig
import app.tracking.AnalyticsTracker
import com.cysanix.tracker.core.Tracker
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** A Fanscore token fetched by the app reaches the trackers as the auth context (FanScoreAuthContextTracker, joined at start). */
@RunWith(RobolectricTestRunner::class)
class FanScoreAuthContextTest {

    @Test
    fun fetchedTokenBecomesTheAuthContext() {
        val contexts = mutableListOf<Pair<Any?, Any?>>()
        // A dynamic proxy implements AnalyticsTracker. It records only addContext calls and
        // returns null from every method.
        Tracker.trackingManager.trackAll(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, method, args ->
            if (method.name == "addContext") contexts += args[0] to args[1]
            null
        } as AnalyticsTracker)
        StubServer.start()
        // Both subscribe callbacks are empty, so a failed fetch shows up only as no context
        // arriving.
        AuthConfig.authManager.getBearerToken().subscribe({}, {})
        val end = System.currentTimeMillis() + 5000
        while (contexts.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // last() throws NoSuchElementException if no context arrived within the 5 s.
        val (schema, data) = contexts.last()
        assertEquals("iglu:com.cysanix/fanscore_auth_context/jsonschema/1-0-0", schema)
        // The subject is read from the token storage after the fetch, and the context's userId
        // must match it.
        val sub = AuthConfig.authManager.tokenStorage.tokenSubject.value!!.value!!.subject
        assertEquals(sub, (data as Map<*, *>)["userId"])
    }
}
