/*
 * Declares a Retrofit GET call that fetches banner data for one client, season and competition,
 * sending the token as the Authorization header and emitting one parsed BarResponse as a Single.
 */
package com.cysanix.fs.bar.core.network

import com.cysanix.fs.bar.core.network.model.BarResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface BarService {
    @GET("v1/clients/{clientId}/banner/season/{seasonId}/competition/{competitionId}")
    fun getBarData(@Header("Authorization") bearerToken: String,
                   @Path("clientId") clientId: String,
                   @Path("seasonId") seasonId: String,
                   @Path("competitionId") competitionId: String): Single<BarResponse>
}
