/*
 * Exercises the Brightcove catalog loader and the YouTube player screen. A load helper sets
 * catalog credentials from resources, runs the load continuation for one video id in a new view
 * model's scope, and steps the main looper until the view model publishes a loaded or failed
 * event. The catalog tests cast that event to the outcome they expect. The YouTube test subscribes
 * to the tracker before starting the activity and checks the single structured event it sends.
 */
package com.cysanix.video2

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.viewModelScope
import org.robolectric.RuntimeEnvironment
import app.brightcove.video.BrightcoveConfig
import app.brightcove.video.BrightcoveCredentials
import app.brightcove.video.GeoBlockedException
import app.brightcove.video.VideoLoadContinuation
import app.brightcove.video.VideoViewModel
import app.tracking.event.StructuredEvent
import com.brightcove.player.event.EventEmitter
import com.cysanix.tracker.core.Tracker
import com.cysanix.video2.youtube.YouTubeVideoActivity
import com.dalrelia.EcbCricket.R
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import stubs.server.VideoEndpoints

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VideoPlayersTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            // Started once for the whole class, with the video endpoints that catalog calls go to
            // registered on it.
            VideoEndpoints.register(StubServer.start())
        }
    }

    private fun load(videoId: String): VideoViewModel.VideoEvent {
        val context = RuntimeEnvironment.getApplication()
        // Credentials are set before the continuation runs, because it reads them when it calls
        // the catalog.
        BrightcoveConfig.credentials = BrightcoveCredentials(
            context.getString(R.string.brightcove_account_id), context.getString(R.string.brightcove_policy_key), "local"
        )
        val viewModel = VideoViewModel()
        // viewModelScope runs on the main dispatcher, so this work only advances while the main
        // looper is idled below.
        viewModel.viewModelScope.launch { VideoLoadContinuation(videoId, EventEmitter(context), viewModel).run() }
        // At most 100 rounds of 50 ms each, about five seconds, before giving up.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            // peekContent reads the event without marking it handled, and the first non-null state
            // ends the wait.
            viewModel.videoState.value?.let { return it.peekContent() }
            Thread.sleep(50)
        }
        throw AssertionError("no answer from the catalog")
    }

    @Test
    fun brightcoveCatalogFindsTheVideoById() {
        // The cast fails the test if the catalog answered with a failure instead.
        val event = load("6312345678001") as VideoViewModel.VideoEvent.Loaded
        assertEquals("Highlights: England v Australia, 1st Test", event.video.name)
        assertEquals(312000, event.video.duration)
    }

    @Test
    fun brightcoveGeoBlockedVideoFailsWithGeoBlocked() {
        val event = load("6312345678003") as VideoViewModel.VideoEvent.Failed
        // GeoBlockedException is an object, so the test checks identity rather than equality.
        assertSame(GeoBlockedException, event.error)
    }

    @Test
    fun youTubePlayerTracksTheClick() {
        // Subscribed before the activity starts, so an event sent during setup is captured.
        val events = Tracker.manager.events.test()
        val intent = Intent(RuntimeEnvironment.getApplication(), YouTubeVideoActivity::class.java)
            .putExtra("VIDEO_ID_KEY", "dQw4w9WgXcQ").putExtra("VIDEO_NAME_KEY", "Final over")
        Robolectric.buildActivity(YouTubeVideoActivity::class.java, intent).setup()
        // single() fails if the screen sends no structured event or more than one.
        val tracked = events.values().filterIsInstance<StructuredEvent>().single()
        assertEquals(listOf("Video", "Clicked", "dQw4w9WgXcQ", "Final over"),
            listOf(tracked.category, tracked.action, tracked.label, tracked.property))
    }
}
