/*
 * Reacts to video load results on a BrightcoveVideoActivity. On success it hides the spinner,
 * records a session id and starts playback; on failure it hides the spinner, shows a toast chosen
 * by the error type and closes the activity. Because it is a plain (VideoEvent) -> Unit function,
 * it can be passed anywhere such a callback is expected.
 */
package app.brightcove.video

import app.core.util.ViewUtils
import app.util.showToast
import app.util.toFormattedString
import com.cysanix.video2.brightcove.BrightcoveVideoActivity
import com.dalrelia.EcbCricket.R
import java.util.Date

class ActivityEventHandler(private val activity: BrightcoveVideoActivity): (VideoViewModel.VideoEvent) -> Unit{
    override fun invoke(event: VideoViewModel.VideoEvent) {
        when (event){
            is VideoViewModel.VideoEvent.Loaded -> {
                ViewUtils.setVisible(activity.binding.loadingSpinner, false, false)
                activity.sessionId = Date().toFormattedString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                activity.binding.playerView.apply {
                    add(event.video)
                    start()
                }
            }
            is VideoViewModel.VideoEvent.Failed -> {
                ViewUtils.setVisible(activity.binding.loadingSpinner, false, false)
                // GeoBlockedException is a singleton object, so the `is` check matches it exactly;
                // any other throwable gets the generic message.
                when (event.error){
                    is GeoBlockedException -> {
                        activity.showToast(activity.getString(R.string.brightcove_video_geo_block_error))
                    }
                    else -> {
                        activity.showToast(activity.getString(R.string.brightcove_video_generic_error))
                    }
                }
                activity.finish()
            }
        }
    }

}
