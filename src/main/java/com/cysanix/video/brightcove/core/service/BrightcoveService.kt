/*
 * Declares a Retrofit GET endpoint that fetches one video by client id and video id and emits the
 * wrapped response once as an RxJava Single.
 */
package com.cysanix.video.brightcove.core.service

import com.cysanix.video.brightcove.core.models.BrightcoveVideo
import com.cysanix.video.brightcove.core.models.BelraLinResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface BrightcoveService {

    @GET("v1/clients/{clientId}/videos/{videoId}")
    fun getVideo(@Path("clientId") clientId: String, @Path("videoId") videoId: String): Single<BelraLinResponse<BrightcoveVideo>>
}
