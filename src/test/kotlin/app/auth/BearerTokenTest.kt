/*
 * Starts the stub server, requests a bearer token twice through AuthConfig's auth manager, and
 * inspects the forms posted to the token endpoint to show that only one anonymous fetch happened.
 */
package app.auth

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.FdpEndpoints
import stubs.server.StubServer

/** The start configures the Fanscore auth: a first request fetches an anonymous token, later ones reuse the stored one. */
@RunWith(RobolectricTestRunner::class)
class BearerTokenTest {

    @Test
    fun anonymousTokenIsFetchedOnceThenReused() {
        val server = StubServer.start()
        val first = AuthConfig.authManager.getBearerToken().test()
        val end = System.currentTimeMillis() + 5000
        // Polls for up to five seconds, idling the main looper each round so a result delivered
        // there reaches the test observer. The loop stops at the first value or error.
        while (first.valueCount() == 0 && first.errorCount() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        first.assertNoErrors()
        val bearer = first.values().single()
        assertTrue(bearer, bearer.startsWith("Bearer ey"))
        val form = FdpEndpoints.posted(server, "/fanscore/token").last()
        assertTrue(form, form.contains("grant_type=anonymous") && form.contains("client_id=ecb-cricket-android"))

        assertEquals(bearer, AuthConfig.authManager.getBearerToken().blockingFirst())
        // Counting the posts that contain the first form's body shows that the second call reused
        // the stored token instead of posting again.
        assertEquals(1, FdpEndpoints.posted(server, "/fanscore/token").count { it.contains(form) })
    }
}
