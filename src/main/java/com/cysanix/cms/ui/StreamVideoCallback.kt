package com.cysanix.cms.ui

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import com.cysanix.video.brightcove.ui.BrightcoveVideoActivity
import com.cysanix.video.stream.StreamVideoInteractor

/**
 * Plays a StreamAMG video of an article: its HLS manifest goes to the HLS player (the StreamAMG player,
 * StreamVideoActivity, is not built); a sign-in failure is a toast.
 */
class StreamVideoCallback(private val activity: Activity) : StreamVideoInteractor.StreamVideoOnPlayCallback {

    override fun onPlayVideoSuccess(streamUrl: String, streamId: String, isFree: Boolean) {
        activity.startActivity(Intent(activity, BrightcoveVideoActivity::class.java)
            .putExtra(BrightcoveVideoActivity.NAME, "")
            .putExtra(BrightcoveVideoActivity.STREAM_URL, streamUrl)
            .putExtra(BrightcoveVideoActivity.VIDEO_ID, streamId))
    }

    override fun onLoginError(throwable: Throwable) {
        Toast.makeText(activity, R.string.vid_stream_audio_subscription_error, Toast.LENGTH_SHORT).show()
    }
}
