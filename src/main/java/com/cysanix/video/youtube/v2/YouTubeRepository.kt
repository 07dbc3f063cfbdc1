/*
 * Wraps the YouTube service so callers fetch videos without passing the client id, which is fixed
 * at construction.
 */
package com.cysanix.video.youtube.v2

import com.cysanix.video.youtube.v2.models.BelralinResponse
import com.cysanix.video.youtube.v2.models.BelralinYouTubeVideo

import io.reactivex.Single

class YouTubeRepository(private val service: ICYouTubeService, val clientId: String) {

    fun getVideos(): Single<BelralinResponse<List<BelralinYouTubeVideo>>> {
        return service.getVideos(clientId)
    }
}
