package app.base.video.brightcove

import app.brightcove.video.LayoutRefresher
import app.brightcove.video.VideoLoadContinuation
import app.brightcove.video.VideoViewModel
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventEmitter
import com.brightcove.player.event.EventListener
import com.cysanix.video2.brightcove.BrightcoveVideoActivity
import timber.log.Timber

/** Loads the video into the view model's state (VideoLoadContinuation). */
suspend fun loadVideoContinuation(videoId: String, emitter: EventEmitter, viewModel: VideoViewModel) =
    VideoLoadContinuation(videoId, emitter, viewModel).run()

/** Once a video is set on the player, its view is laid out again (LayoutRefresher, posted to the view). */
class DidSetVideoListener(private val activity: BrightcoveVideoActivity) : EventListener {
    override fun processEvent(event: Event) {
        activity.binding.playerView.post(LayoutRefresher(activity))
    }
}

/** A cast session took over the player (the cast plugin's castSessionStarted, carrying its cast player). */
class CastSessionStartedListener(private val activity: BrightcoveVideoActivity) : EventListener {
    override fun processEvent(event: Event) {
        Timber.d("Cast session started for %s", activity.binding.playerView.currentVideo?.id)
    }
}
