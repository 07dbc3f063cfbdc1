/*
 * Creates the push messaging service directly and hands it a new-token intent. It then waits until
 * the stub server receives a push-token registration carrying that token, the fcm provider and a
 * device identifier.
 */
package app.notification

import android.content.Intent
import com.dalrelia.EcbCricket.R
import com.pl.library.fdp.FdpTestSupport
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.FdpEndpoints
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class FdpPushTokenTest {

    @Test
    fun newFcmTokenIsRegisteredAtThePlatform() {
        // Serves the stub data directory; the returned handle is later used to read what the
        // platform posted.
        val server = StubServer.start(File("stubs/data"))
        // Earlier tests in this JVM leave the platform's singletons set up with their own URLs: start it again
        // with the app's settings (as the service's start does in a fresh process).
        FdpTestSupport.reset()
        FdpTestSupport.start(FdpTestSupport.app.getString(R.string.fdp_events_url), FdpTestSupport.app.getString(R.string.fdp_widgets_url))
        // create runs the service's onCreate without binding it; destroy at the end of the test
        // releases it.
        val controller = Robolectric.buildService(FdpPushMessagingService::class.java).create()
        // What the Firebase SDK hands the registered service when FCM issues a token.
        controller.get().handleIntent(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-42"))
        FdpTestSupport.waitUntil {
            FdpEndpoints.posted(server, "/push-notification-tokens").any { it.contains("\"providerToken\":\"fcm-token-42\"") }
        }
        val body = FdpEndpoints.posted(server, "/push-notification-tokens").last()
        // The body is passed as the failure message, so a mismatch shows what was actually posted.
        assertTrue(body, body.contains("\"provider\":\"fcm\"") && body.contains("\"deviceIdentifier\""))
        controller.destroy()
    }
}
