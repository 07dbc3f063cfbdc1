/*
 * Callback the Brightcove interactor calls once a video lookup ends. Success starts
 * BrightcoveVideoActivity with the stream; failure shows a short toast. The one activity it holds
 * serves as both the launch context and the toast context.
 */
package com.cysanix.cms.ui

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import com.cysanix.video.brightcove.BrightcoveVideoInteractor
import com.cysanix.video.brightcove.core.models.BrightcoveVideo
import com.cysanix.video.brightcove.ui.BrightcoveVideoActivity

/** Plays a Brightcove video of an article in the HLS player once its stream is known; a failure is a toast. */
class BrightcoveVideoCallback(private val activity: Activity) : BrightcoveVideoInteractor.BrightcoveVideoOnPlayCallback {

    override fun onPlayVideoSuccess(brightcoveVideo: BrightcoveVideo, videoId: String) {
        // Passes an empty name, the video's hls stream as the stream url, and the id the video was
        // looked up with.
        activity.startActivity(Intent(activity, BrightcoveVideoActivity::class.java)
            .putExtra(BrightcoveVideoActivity.NAME, "")
            .putExtra(BrightcoveVideoActivity.STREAM_URL, brightcoveVideo.hls)
            .putExtra(BrightcoveVideoActivity.VIDEO_ID, videoId))
    }

    override fun onPlayVideoFailed(throwable: Throwable) {
        // The throwable is not shown to the user; only the fixed error string appears.
        Toast.makeText(activity, R.string.brightcove_video_error, Toast.LENGTH_SHORT).show()
    }
}
