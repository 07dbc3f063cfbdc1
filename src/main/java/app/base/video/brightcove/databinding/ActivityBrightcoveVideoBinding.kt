package app.base.video.brightcove.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.dalrelia.EcbCricket.R

/** View binding of layout activity_brightcove_video (written by hand: no binding generator runs in this build). */
class ActivityBrightcoveVideoBinding(
    val root: View,
    val toolbar: Toolbar,
    val loadingSpinner: ProgressBar,
    val playerView: BrightcoveExoPlayerVideoView
) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityBrightcoveVideoBinding {
            val root = inflater.inflate(R.layout.activity_brightcove_video, null, false)
            return ActivityBrightcoveVideoBinding(
                root, root.requireViewById<Toolbar>(R.id.toolbar), root.requireViewById<ProgressBar>(R.id.loadingSpinner),
                root.requireViewById<BrightcoveExoPlayerVideoView>(R.id.playerView)
            )
        }
    }
}
