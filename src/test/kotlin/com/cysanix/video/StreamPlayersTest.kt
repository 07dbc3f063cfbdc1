/*
 * Covers the two stream players a signed-in user can open: the ExoPlayer-based stream video
 * activity for a DRM-protected DASH stream, and the Kaltura SDK player for an entry. Each test
 * initialises its module against the local stub server, starts the activity with its extras, waits
 * for the player to be built, and checks the URL or configuration it received. Sign-in runs before
 * every test and sign-out after, so the process-wide token never carries over between tests.
 */
package com.cysanix.video

import android.content.Intent
import android.view.View
import app.help.waitUntil
import com.cysanix.auth.ICAuth
import com.cysanix.video.stream.R
import com.cysanix.video.stream.core.ICStreamSdk
import com.cysanix.video.stream.core.ICStreamVideo
import com.cysanix.video.stream.ui.video.StreamSdkPlayerActivity
import com.cysanix.video.stream.ui.video.StreamVideoActivity
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.kaltura.playersdk.PlayerViewController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class StreamPlayersTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        StubServer.start()
        ICAuth.init()
        ICAuth.setToken("user-token")
    }

    @After
    fun signOut() = ICAuth.setToken(null)

    @Test
    fun drmStreamGetsASessionPassesTheBlacklistCheckAndPlays() {
        // Only the stream video module is initialised here; the Kaltura test initialises its own
        // module instead.
        ICStreamVideo.init(app, "club1", false, "123")
        val url = "http://127.0.0.1:18080/stream/p/123/e1/a.mpd"
        val intent = Intent(app, StreamVideoActivity::class.java).putExtra(StreamVideoActivity.EXTRA_STREAM_ID, "e1")
            .putExtra(StreamVideoActivity.EXTRA_STREAM_URL, url).putExtra(StreamVideoActivity.EXTRA_DRM_URL, "http://127.0.0.1:18080/stream-drm/licence")
        val controller = Robolectric.buildActivity(StreamVideoActivity::class.java, intent).setup()
        val view = controller.get().findViewById<StyledPlayerView>(R.id.video_player)
        waitUntil { view.player != null }
        // The played URI is the stream URL with a ks query parameter added. The test expects the
        // value ks-<stream id>-<hash of the token as an unsigned int>, computed here from
        // "user-token" in the same way, so a session for a different stream or user would not
        // match.
        assertEquals("$url?ks=ks-e1-${"user-token".hashCode().toUInt()}", view.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        // A hidden blacklist layout means the stream passed that check; the username view stays
        // visible over the player.
        assertEquals(View.GONE, controller.get().findViewById<View>(R.id.vid__stream_blacklist_layout).visibility)
        assertEquals(View.VISIBLE, controller.get().findViewById<View>(R.id.vid__stream_username).visibility)
        // onStop releases the player; coming back builds a new one for the same stream.
        val first = view.player
        // restart() after stop brings the activity back through onRestart, onStart and onResume,
        // which is the path that builds a new player.
        controller.pause().stop().restart().resume()
        // A new instance playing the same media item shows the player was rebuilt for the same
        // stream rather than kept.
        assertTrue(view.player !== first)
        assertEquals(first!!.currentMediaItem, view.player!!.currentMediaItem)
        controller.pause().stop().destroy()
    }

    @Test
    fun kalturaPlayerIsConfiguredWithTheEntryAndItsSession() {
        // Points the SDK module at the stub server's kaltura and cloudmatrix paths; the last
        // argument comes from the stream module's own string resources.
        ICStreamSdk.init(app, "http://127.0.0.1:18080/kaltura/", "conf1", "123", "http://127.0.0.1:18080/cloudmatrix/",
            "user", "key", app.getString(R.string.stream_sdk_session_base_url))
        val intent = Intent(app, StreamSdkPlayerActivity::class.java).putExtra(StreamSdkPlayerActivity.ENTRY_ID, "e2")
            .putExtra(StreamSdkPlayerActivity.CONTENT_NAME, "Highlights")
        val controller = Robolectric.buildActivity(StreamSdkPlayerActivity::class.java, intent).setup()
        val player = controller.get().findViewById<PlayerViewController>(R.id.stream_sdk_player)
        // Polled because the config is set only after setup has returned.
        waitUntil { player.config != null }
        assertEquals("e2", player.config!!.entryId)
        // Same session format as the DRM stream, but keyed by the entry id e2.
        assertEquals("ks-e2-${"user-token".hashCode().toUInt()}", player.config!!.ks)
        // The player is bound to the hosting activity itself, not to the application context.
        assertTrue(player.activity === controller.get())
        controller.pause().stop().destroy()
    }
}
