/*
 * Serves a locally held list of YouTube video records as a VideoCollection and opens them in the
 * YouTube standalone player. Callers assign videos, and optionally fragment and
 * videoStartedListener, before calling next or playVideo. next turns the whole list into Video
 * objects in a single callback. playVideo and showVideoDetails share one private launcher that
 * differs only in the autoplay flag. The player result returns under
 * YOUTUBE_ACTIVITY_REQUEST_CODE, to the fragment if one is set and otherwise to the activity.
 */
package com.cysanix.video.youtube.v2

import android.support.v4.app.FragmentActivity
import android.widget.Toast

import com.google.android.gms.internal.cast.zzes
import com.google.android.youtube.player.YouTubeApiServiceUtil
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubeStandalonePlayer
import com.cysanix.video.core.Callback
import com.cysanix.video.core.Result
import com.cysanix.video.core.VideoCollection
import com.cysanix.video.core.VideoCollectionResult
import com.cysanix.video.core.models.Video
import com.cysanix.video.youtube.v2.models.BelralinYouTubeVideo

class YouTubeVideosCollection(private val context: FragmentActivity) : VideoCollection {
    companion object {
        /**
         * Request code sent with the player intent, so onActivityResult can tell when the YouTube
         * player has returned.
         */
        const val YOUTUBE_ACTIVITY_REQUEST_CODE = 13081
    }

    /**
     * Read each time next is called with position 0, so a newly assigned list appears only after
     * next runs again.
     */
    var videos: List<BelralinYouTubeVideo> = emptyList()
    /**
     * When set, the player result is routed to this fragment instead of the activity.
     */
    var fragment: YouTubeVideosFragment? = null

    /**
     * Called just before the player starts, and only when the YouTube service check succeeds.
     */
    var videoStartedListener: OnVideoStarted? = null

    override fun next(minPosition: Long, callback: Callback<VideoCollectionResult>, feedId: String?) {
        // All videos are held locally, so only the first page yields results
        if (minPosition == 0L) {
            // Maps each record to one Video in the same order; a null imageUrl becomes an empty
            // string.
            val hydratedVideos = videos.map { video ->
                Video(
                        video.videoId,
                        video.title,
                        video.description,
                        published = zzes.a(video.published, null, 1),
                        imageUrl = video.imageUrl ?: ""
                )
            }

            callback.success(Result(VideoCollectionResult(hydratedVideos)))
        }
    }

    override fun playVideo(video: Video) = playVideo(video, true)

    override fun showVideoDetails(video: Video) = playVideo(video, false)

    /**
     * autoplay true starts playback at once, while false only opens the player. The start time is
     * 0 ms and lightbox mode is off.
     */
    private fun playVideo(video: Video, autoplay: Boolean) {
        if (YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(context) == YouTubeInitializationResult.SUCCESS) {
            val intent = YouTubeStandalonePlayer.createVideoIntent(context, ICYouTube.googleApiKey, video.id, 0, autoplay, false)

            videoStartedListener?.videoStarted(video)

            // Copied to a local val so the null check can smart-cast the mutable property.
            val videosFragment = fragment
            if (videosFragment != null) {
                context.startActivityFromFragment(videosFragment, intent, YOUTUBE_ACTIVITY_REQUEST_CODE)
            } else {
                context.startActivityForResult(intent, YOUTUBE_ACTIVITY_REQUEST_CODE)
            }
        } else {
            // For any result other than SUCCESS, no intent is built and the listener is not
            // called.
            Toast.makeText(context, context.getString(R.string.vid_yt2_could_not_play), Toast.LENGTH_LONG).show()
        }
    }

    override fun clear() { }

    interface OnVideoStarted {
        fun videoStarted(video: Video)
    }

}
