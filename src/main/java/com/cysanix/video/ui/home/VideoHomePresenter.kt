/*
 * Drives the home video card. loadData asks the VideoCollection for items, and onDataLoaded keeps
 * the first one as currentVideo and pushes its fields to the View. onClicked then asks the
 * collection to play that video. Until a load succeeds, clicks only show an error message.
 */
package com.cysanix.video.ui.home

import com.google.android.gms.internal.cast.zzes
import com.cysanix.video.core.Callback
import com.cysanix.video.core.Result
import com.cysanix.video.core.VideoCollection
import com.cysanix.video.core.VideoCollectionResult
import com.cysanix.video.core.models.Video

import n.a.Logger

class VideoHomePresenter(private val view: VideoHomeContract.View, private val videoCollection: VideoCollection): VideoHomeContract.Presenter {

    private var currentVideo: Video? = null

    override fun loadData() {
        this.videoCollection.next(0, object: Callback<VideoCollectionResult>() {
            override fun success(result: Result<VideoCollectionResult>) {
                val collection = result.data

                // An empty item list gives null, which clears currentVideo and leaves the view
                // untouched.
                onDataLoaded(collection.items.firstOrNull())
            }

            override fun failure(e: Exception) {
                onDataError(e)
            }
        }, null)
    }

    override fun onClicked() {
        currentVideo?.let {
            videoCollection.playVideo(it)
        } ?: view.displayMessage("An error occurred")
    }

    override fun onDataLoaded(data: Video?) {
        this.currentVideo = data

        data?.let {
            view.setTitle(it.title)
            view.setDescription(it.description ?: "")
            view.setCategory(it.tags?.firstOrNull())
            // A missing date becomes an empty string rather than null.
            view.setDate(it.date?.let { date -> zzes.a(date, "EEE d/M") } ?: "")
            view.setPremiumOverlay(it.isPremium)
            view.setHeroMedia(it.imageUrl)
        }
    }

    /**
     * Errors are only logged, so the view keeps whatever it showed before.
     */
    override fun onDataError(e: Throwable) {
        Logger.log.error(e)
    }
}
