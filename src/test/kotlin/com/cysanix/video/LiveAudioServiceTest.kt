/*
 * Drives the live-audio service against the local stub server. Auth and the stream video module
 * are initialised, a user token is set, and the service is created and started with a stream URL
 * and an audio id. The test then waits until the service's foreground notification says it is
 * playing and checks its title and text.
 */
package com.cysanix.video

import android.app.Notification
import android.content.Intent
import app.help.waitUntil
import com.cysanix.auth.ICAuth
import com.cysanix.video.stream.core.ICStreamVideo
import com.cysanix.video.stream.ui.service.StreamAudioService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class LiveAudioServiceTest {

    @Test
    fun signedInUserGetsASessionAndTheLiveAudioPlaysInTheForeground() {
        StubServer.start()
        ICAuth.init()
        ICStreamVideo.init(RuntimeEnvironment.getApplication(), "club1", false, "123")
        // The token is set after both modules are initialised, so the session the service asks for
        // belongs to a signed-in user.
        ICAuth.setToken("user-token")
        val intent = Intent().putExtra("url", "http://127.0.0.1:18080/stream/live/a1.m3u8").putExtra("audio_id", "a1")
        // startCommand(0, 1) passes no flags and start id 1, as a first start would.
        val controller = Robolectric.buildService(StreamAudioService::class.java, intent).create().startCommand(0, 1)
        val shadow = shadowOf(controller.get())
        // Polled because the text only reads "Playing" once the stream has started; an earlier
        // foreground notification may carry other text.
        waitUntil { shadow.lastForegroundNotification?.extras?.getString(Notification.EXTRA_TEXT) == "Playing" }
        assertEquals("Live audio", shadow.lastForegroundNotification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Playing", shadow.lastForegroundNotification.extras.getString(Notification.EXTRA_TEXT))
        controller.destroy()
        // Clears the shared token so later tests in the same process do not start signed in.
        ICAuth.setToken(null)
    }
}
