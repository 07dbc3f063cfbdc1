// Stand-in for the Brightcove Player SDK's com.brightcove.player.pictureinpicture.PictureInPictureManager (not served
// here): keeps the registered activity; only the members the app calls.
package com.brightcove.player.pictureinpicture

import android.app.Activity
import android.content.res.Configuration
import com.brightcove.player.view.BrightcoveExoPlayerVideoView

class PictureInPictureManager private constructor() {
    var activity: Activity? = null
        private set
    var isInPictureInPictureMode = false
        private set

    fun registerActivity(activity: Activity, videoView: BrightcoveExoPlayerVideoView) {
        this.activity = activity
    }

    fun unregisterActivity(activity: Activity) {
        if (this.activity === activity) this.activity = null
    }

    fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        this.isInPictureInPictureMode = isInPictureInPictureMode
    }

    /**
     * Empty here, so picture-in-picture never starts; the player SDK enters it at this call when
     * it is enabled.
     */
    fun onUserLeaveHint() {}

    companion object {
        private val instance = PictureInPictureManager()

        @JvmStatic
        fun getInstance(): PictureInPictureManager = instance
    }
}
