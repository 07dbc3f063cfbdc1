package app.videos

import android.content.Intent
import android.os.Looper
import app.alerts.ExternalItem
import app.alerts.NavigationEventBus
import com.cysanix.video2.brightcove.BrightcoveVideoActivity
import com.cysanix.video2.youtube.YouTubeVideoActivity
import com.dalrelia.EcbCricket.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class VideosTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.start()
        }
    }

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
        val youTube = startedBy(ExternalItem("Final over", "YOUTUBE", "dQw4w9WgXcQ"))
        assertEquals(YouTubeVideoActivity::class.java.name, youTube.component?.className)
        assertEquals("Final over", youTube.getStringExtra("VIDEO_NAME_KEY"))

        val brightcove = startedBy(ExternalItem(null, "BRIGHTCOVE", "6312345678003"))
        assertEquals(BrightcoveVideoActivity::class.java.name, brightcove.component?.className)
        val player = Robolectric.buildActivity(BrightcoveVideoActivity::class.java, brightcove).setup().get()
        idleUntil { player.isFinishing }
        assertTrue(ShadowToast.showedToast("Sorry, this video is not available in your region."))
    }
}
