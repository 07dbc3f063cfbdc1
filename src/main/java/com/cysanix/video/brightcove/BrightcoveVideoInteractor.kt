/*
 * Starts playback of a video: it records a click event, fetches the video's Brightcove data from
 * ICBrightcoveVideo.brightcoveService, and reports the outcome to the supplied callback.
 * ICBrightcoveVideo.init must run first, because the service and clientId are read from there.
 */
package com.cysanix.video.brightcove

import com.cysanix.tracker.core.TrackingBroadcaster
import app.tracking.event.StructuredEvent
import com.cysanix.video.brightcove.core.ICBrightcoveVideo
import com.cysanix.video.brightcove.core.models.BrightcoveVideo
import com.cysanix.video.core.VideoInteractor
import com.cysanix.video.core.models.Video

import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class BrightcoveVideoInteractor(private val trackingBroadcaster: TrackingBroadcaster,
                                private val ioScheduler: Scheduler,
                                private val uiScheduler: Scheduler,
                                private val callback: BrightcoveVideoOnPlayCallback) : VideoInteractor<Video> {

    /**
     * Holds the request in flight, so that a later play can cancel it.
     */
    private var disposable: Disposable? = null

    /**
     * Showing details behaves exactly like playing.
     */
    override fun showVideoDetails(video: Video) {
       playVideo(video)
    }

    override fun playVideo(video: Video) {
        // Cancelling the previous request first means that after two quick taps, only the latest
        // video reaches the callback.
        disposable?.dispose()
        // Sent before fetching, so the click is recorded even if the request fails.
        trackingBroadcaster.broadcast(StructuredEvent("Video", "Clicked", video.id, "", 0.0))
        // The network call runs on ioScheduler, and both callback branches run on uiScheduler.
        disposable = ICBrightcoveVideo.brightcoveService.getVideo(ICBrightcoveVideo.clientId, video.id)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribeBy({ error ->
                callback.onPlayVideoFailed(error)
            }, { response ->
                if (response.status == "success") {
                    // A "success" status with null data or an empty HLS string still counts as a
                    // failure.
                    if (response.data?.hls.isNullOrEmpty()) {
                        callback.onPlayVideoFailed(Throwable("No HLS url found"))
                    } else {
                        callback.onPlayVideoSuccess(response.data, video.id)
                    }
                } else {
                    // Any other status passes the server's message to the callback as a Throwable.
                    callback.onPlayVideoFailed(Throwable(response.message))
                }
            })
    }

    interface BrightcoveVideoOnPlayCallback {
        fun onPlayVideoSuccess(brightcoveVideo: BrightcoveVideo, videoId: String)
        fun onPlayVideoFailed(throwable: Throwable)
    }
}
