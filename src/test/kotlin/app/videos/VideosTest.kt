/*
 * Checks how video navigation events choose a player, and how the Brightcove player behaves under
 * Robolectric. startedBy builds a fresh MainActivity on each call, posts an ExternalItem on the
 * navigation bus and runs the main looper. It then returns the intent Robolectric recorded instead
 * of launching it. Because each call uses its own activity, intents from one call never show up in
 * the next. The player activities are built from those intents, and the cast test sets a global
 * flag around building one.
 */
package app.videos

import android.content.Intent
import android.os.Looper
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuItemCompat
import androidx.mediarouter.app.MediaRouteActionProvider
import app.alerts.ExternalItem
import app.alerts.NavigationEventBus
import app.brightcove.video.BrightcoveConfig
import com.cysanix.video2.brightcove.BrightcoveVideoActivity
import com.cysanix.video2.youtube.YouTubeVideoActivity
import com.dalrelia.EcbCricket.MainActivity
import com.dalrelia.EcbCricket.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class VideosTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            // Another build on this machine may hold the server's port; its server serves the same data.
            runCatching { StubServer.start() }
        }
    }

    /**
     * Up to 100 rounds of idle plus a 50 ms sleep, about 5 s. A timeout just returns, so callers
     * assert afterwards.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    private fun startedBy(event: ExternalItem): Intent {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        NavigationEventBus.post(event)
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(main).nextStartedActivity
    }

    @Test
    fun aVideoOpensInItsSourcesPlayer() {
        // The source string picks the player activity, and the name is passed on as the
        // VIDEO_NAME_KEY extra.
        val youTube = startedBy(ExternalItem("Final over", "YOUTUBE", "dQw4w9WgXcQ"))
        assertEquals(YouTubeVideoActivity::class.java.name, youTube.component?.className)
        assertEquals("Final over", youTube.getStringExtra("VIDEO_NAME_KEY"))

        val brightcove = startedBy(ExternalItem(null, "BRIGHTCOVE", "6312345678003"))
        assertEquals(BrightcoveVideoActivity::class.java.name, brightcove.component?.className)
        val player = Robolectric.buildActivity(BrightcoveVideoActivity::class.java, brightcove).setup().get()
        // The player built from this intent is expected to finish and show the region toast; the
        // loop waits for isFinishing before the toast is checked.
        idleUntil { player.isFinishing }
        assertTrue(ShadowToast.showedToast("Sorry, this video is not available in your region."))
    }

    @Test
    fun withCastStartedThePlayerOffersTheCastButton() {
        // App sets the flag where CastContext starts (a device with Play services); under Robolectric it cannot.
        BrightcoveConfig.initialized = true
        try {
            val video = Intent(RuntimeEnvironment.getApplication(), BrightcoveVideoActivity::class.java).putExtra("VIDEO_ID_KEY", "6312345678001")
            val player = Robolectric.buildActivity(BrightcoveVideoActivity::class.java, video).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            val cast = player.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.media_route_menu_item)
            assertTrue(MenuItemCompat.getActionProvider(cast) is MediaRouteActionProvider)
        } finally {
            // Reset in finally so the global flag does not stay set for later tests, even when the
            // assertion fails.
            BrightcoveConfig.initialized = false
        }
    }
}
