/*
 * Declares Retrofit GET calls for a club's paged video list and its live coverage, both keyed by
 * optaId in the path.
 */
package com.cysanix.video.stream.core.service

import com.cysanix.video.stream.core.models.StreamLiveCoverageResponse
import com.cysanix.video.stream.core.models.StreamVideosResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface StreamVideoService {

    /**
     * The caller advances offset by limit for each page; a null free is left out of the query.
     */
    @GET("v1/club/{optaId}/videos")
    fun getVideos(@Path("optaId") optaId: String,
                  @Query("offset") offset: Int,
                  @Query("limit") limit: Int,
                  @Query("free") free: Boolean? = null): Single<StreamVideosResponse>

    /**
     * The fixed type query in the path is kept, and location is appended after it.
     */
    @GET("v1/club/{optaId}/islive?type=video,audio")
    fun getLiveCoverageDetails(@Path("optaId") optaId: String,
                               @Query("location") location: String): Single<StreamLiveCoverageResponse>

}
