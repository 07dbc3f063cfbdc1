/*
 * Maps a hero item's source system name to a VideoSource and dispatches the matching playback
 * action with the item's source id.
 */
package app.poll.ui2

import android.view.View
import app.BridgeUi
import app.analytics.event.BlockAction
import app.analytics.event.VideoSource
import app.poll.ui.PollAdapter

internal class VideoSourceClickListener(private val item: PollAdapter.PollItem.HeroItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The match is case-sensitive. A name that matches no VideoSource constant, or a null
        // sourceSystem, dispatches nothing.
        val source = VideoSource.values().firstOrNull { it.name == item.hero.sourceSystem } ?: return
        // The when has no else branch and covers all five constants, so any new VideoSource
        // constant needs a branch here.
        val action = when (source) {
            VideoSource.YOUTUBE -> BlockAction.YOUTUBE_VIDEO_PLAYBACK
            VideoSource.STREAM -> BlockAction.STREAM_VIDEO_PLAYBACK
            VideoSource.NEULION -> BlockAction.NEULION_VIDEO_PLAYBACK
            VideoSource.BRIGHTCOVE -> BlockAction.BRIGHTCOVE_VIDEO_PLAYBACK
            VideoSource.MEDIA -> BlockAction.MEDIA_VIDEO_PLAYBACK
        }
        // A null sourceSystemId is sent as an empty string.
        BridgeUi.dispatchEvent(action, item.hero.sourceSystemId ?: "")
    }
}
