/*
 * Singleton entry point for the YouTube module. init builds the shared YouTubeRepository over a
 * network service and stores the Google API key. The other functions hand out the videos fragment,
 * a view model built on that repository, and thumbnail initialisation. init must run before
 * getViewModel or initalizeThumbnailView, or reading the lateinit properties throws.
 */
package com.cysanix.video.youtube.v2

import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.Fragment

import com.google.android.youtube.player.YouTubeThumbnailView
import com.cysanix.network.core.ICNetwork
import com.cysanix.video.youtube.v2.viewmodels.YouTubeViewModel
import com.cysanix.video.youtube.v2.viewmodels.YouTubeViewModelFactory

import io.reactivex.Scheduler

object ICYouTube {
    lateinit var youTubeRepository: YouTubeRepository
    internal lateinit var googleApiKey: String

    fun init(icClientId: String, googleApiKey: String) {
        this.youTubeRepository = YouTubeRepository(
            ICNetwork.getService("https://feeds.video-feeds.example/provider/youtube/", ICYouTubeService::class.java),
            icClientId
        )
        this.googleApiKey = googleApiKey
    }

    fun getVideosFragment(): YouTubeVideosFragment {
        return YouTubeVideosFragment.newInstance()
    }

    /**
     * The factory is used only when no YouTubeViewModel exists yet for this fragment; later calls
     * return the stored one.
     */
    fun getViewModel(activity: Fragment, workThread: Scheduler, uiThread: Scheduler): YouTubeViewModel {
        return ViewModelProviders.of(
                activity, YouTubeViewModelFactory(youTubeRepository, workThread, uiThread)
        ).get(YouTubeViewModel::class.java)
    }

    fun initalizeThumbnailView(youTubeThumbnailView: YouTubeThumbnailView, listener: YouTubeThumbnailView.OnInitializedListener) {
        youTubeThumbnailView.initialize(googleApiKey, listener)
    }
}
