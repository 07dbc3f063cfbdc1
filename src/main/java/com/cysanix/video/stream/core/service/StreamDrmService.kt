/*
 * Declares a Retrofit GET to v1/stats that sends four string query values and emits one parsed
 * response.
 */
package com.cysanix.video.stream.core.service

import com.cysanix.video.stream.core.models.StreamDrmResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface StreamDrmService {


    /**
     * The query keys sent differ from the Kotlin names, e.g. izSession goes out as heatmap.
     */
    @GET("v1/stats")
    fun getBlacklisted(@Query("userAgent") fakeUserAgent: String,
                       @Query("player") fakePlayer: String,
                       @Query("heatmap") izSession: String,
                       @Query("currentTime") realTime: String): Single<StreamDrmResponse>

}
