/*
 * Starts playback of a stream video. It looks up the stream URL and broadcasts a click event, then
 * either reports success at once or first fetches a token off the UI thread. Success or login
 * failure is delivered on the UI scheduler. Each play call cancels any token request left over
 * from an earlier call.
 */
package com.cysanix.video.stream

import com.cysanix.tracker.core.TrackingBroadcaster
import app.tracking.event.StructuredEvent
import com.cysanix.video.core.VideoInteractor
import com.cysanix.video.stream.core.data.main.LiveStreamRepository
import com.cysanix.video.stream.core.models.StreamVideo

import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

class StreamVideoInteractor(
    private val liveStreamRepository: LiveStreamRepository,
    private val trackingBroadcaster: TrackingBroadcaster,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val callback: StreamVideoOnPlayCallback
): VideoInteractor<StreamVideo> {
    /**
     * Pending token subscription, kept so the next playVideo call can cancel it.
     */
    private var disposable: Disposable? = null

    interface StreamVideoOnPlayCallback {
        fun onPlayVideoSuccess(streamUrl: String, streamId: String, isFree: Boolean = false)
        fun onLoginError(throwable: Throwable)
    }

    override fun playVideo(video: StreamVideo) {
        // Drops the earlier token request so its callback cannot fire after a newer video starts.
        disposable?.dispose()

        val streamId = video.streamId
        val streamUrl = liveStreamRepository.getVideoStreamUrl(streamId)

        trackingBroadcaster.broadcast(
            StructuredEvent(
                "Video",
                "Clicked",
                streamId,
                "",
                0.0
            )
        )

        // The token is skipped only for a free video when requiresLoginOnFreeVideos is false;
        // every other case goes through getToken.
        if (video.free && !liveStreamRepository.requiresLoginOnFreeVideos) {
            callback.onPlayVideoSuccess(streamUrl, streamId, video.free)
        } else {
            // The token value itself is ignored, and only a successful fetch leads to
            // onPlayVideoSuccess.
            disposable = liveStreamRepository
                .getToken()
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ _ ->
                    callback.onPlayVideoSuccess(streamUrl, streamId, video.free)
                }, {
                    callback.onLoginError(it)
                })
        }
    }

    override fun showVideoDetails(video: StreamVideo) {
        // Showing details is handled by starting playback.
        playVideo(video)
    }
}
