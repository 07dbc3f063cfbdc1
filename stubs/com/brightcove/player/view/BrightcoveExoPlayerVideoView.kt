// Stand-in for the Brightcove Player SDK's com.brightcove.player.view.BrightcoveExoPlayerVideoView (not served here).
// It renders nothing and plays nothing: it keeps the videos added to it, and its position stays 0 because no playback
// happens. Only the members the app calls.
package com.brightcove.player.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.brightcove.player.analytics.Analytics
import com.brightcove.player.event.EventEmitter
import com.brightcove.player.event.EventType
import com.brightcove.player.model.Video

class BrightcoveExoPlayerVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val eventEmitter: EventEmitter? = EventEmitter(context)
    val analytics = Analytics()
    private val videos = mutableListOf<Video>()
    var isFullScreen = false
        private set

    val currentVideo: Video? get() = videos.firstOrNull()

    /** No playback happens in the stand-in, so the position never moves past 0. */
    val currentPosition: Int get() = 0

    fun finishInitialization() {}

    fun enterFullScreen() {
        isFullScreen = true
    }

    fun add(video: Video) {
        videos += video
        eventEmitter?.emit(EventType.DID_SET_VIDEO, mapOf("video" to video))
    }

    fun start() {}

    fun stopPlayback() {}

    fun clear() {
        videos.clear()
    }
}
