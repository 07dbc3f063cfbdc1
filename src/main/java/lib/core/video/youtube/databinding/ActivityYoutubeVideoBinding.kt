/*
 * inflate builds the layout without a parent, then looks up the player view.
 */
package lib.core.video.youtube.databinding

import android.view.LayoutInflater
import android.view.View
import com.dalrelia.EcbCricket.R
import com.google.android.youtube.player.YouTubePlayerView

/** View binding of layout activity_youtube_video (written by hand: no binding generator runs in this build). */
class ActivityYoutubeVideoBinding(val root: View, val player: YouTubePlayerView) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityYoutubeVideoBinding {
            val root = inflater.inflate(R.layout.activity_youtube_video, null, false)
            // requireViewById throws, instead of returning null, if the layout has no player id;
            // it needs API 28 or later.
            return ActivityYoutubeVideoBinding(root, root.requireViewById<YouTubePlayerView>(R.id.player))
        }
    }
}
