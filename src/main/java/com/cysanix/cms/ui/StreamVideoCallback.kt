/*
 * Callback the stream interactor calls after it resolves a video. Success launches
 * StreamVideoActivity, and a sign-in error shows a short toast. The held activity is both the
 * launch and the toast context.
 */
package com.cysanix.cms.ui

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import com.cysanix.video.stream.StreamVideoInteractor
import com.cysanix.video.stream.ui.video.StreamVideoActivity

/**
 * Plays a StreamAMG video of an article in the StreamAMG player; a sign-in failure is a toast.
 */
class StreamVideoCallback(private val activity: Activity) : StreamVideoInteractor.StreamVideoOnPlayCallback {

    /**
     * Forwards the stream id, the stream url and whether the video is free as extras for the
     * player.
     */
    override fun onPlayVideoSuccess(streamUrl: String, streamId: String, isFree: Boolean) {
        activity.startActivity(Intent(activity, StreamVideoActivity::class.java)
            .putExtra(StreamVideoActivity.EXTRA_STREAM_ID, streamId)
            .putExtra(StreamVideoActivity.EXTRA_STREAM_URL, streamUrl)
            .putExtra(StreamVideoActivity.EXTRA_IS_VIDEO_FREE, isFree))
    }

    override fun onLoginError(throwable: Throwable) {
        // The throwable is dropped; the user sees only the subscription error text.
        Toast.makeText(activity, R.string.vid_stream_audio_subscription_error, Toast.LENGTH_SHORT).show()
    }
}
