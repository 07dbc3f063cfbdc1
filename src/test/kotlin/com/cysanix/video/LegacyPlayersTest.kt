/*
 * Starts the Brightcove video activity with a name, a stream URL and a video id in its intent,
 * then lets queued work run. It then reads the ExoPlayer behind the activity's player view to
 * confirm the player got exactly that URL and is set to play as soon as it is ready.
 */
package com.cysanix.video

import android.content.Intent
import app.help.idle
import com.cysanix.video.brightcove.R
import com.cysanix.video.brightcove.ui.BrightcoveVideoActivity
import com.google.android.exoplayer2.ui.StyledPlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LegacyPlayersTest {

    @Test
    fun brightcoveHlsPlayerPlaysTheStreamItIsGiven() {
        val url = "http://127.0.0.1:18080/brightcove/hls/v1.m3u8"
        val intent = Intent(RuntimeEnvironment.getApplication(), BrightcoveVideoActivity::class.java)
            .putExtra(BrightcoveVideoActivity.NAME, "Highlights").putExtra(BrightcoveVideoActivity.STREAM_URL, url)
            .putExtra(BrightcoveVideoActivity.VIDEO_ID, "v1")
        val controller = Robolectric.buildActivity(BrightcoveVideoActivity::class.java, intent).setup()
        // Lets pending main-thread work run so a player is attached to the view before it is read;
        // otherwise player!! would throw.
        idle()
        val player = controller.get().findViewById<StyledPlayerView>(R.id.brightcove_video_player).player!!
        // The media item's URI must equal the intent's URL character for character, so any
        // rewriting of the stream URL fails here.
        assertEquals(url, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        // playWhenReady shows that playback was requested without any user action.
        assertTrue(player.playWhenReady)
        controller.pause().stop().destroy()
    }
}
