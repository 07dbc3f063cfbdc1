/*
 * Retrofit endpoint that fetches one competition's standings table by id, delivered as an RxJava
 * Single of the wrapped response.
 */
package com.cysanix.opta.cricket.standings

import com.cysanix.opta.cricket.standings.models.BelralinResponse
import com.cysanix.opta.cricket.standings.models.StandingsTable
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface StandingsService {

    @GET("v1/tables/{compId}")
    fun getStandings(@Path("compId") compId: Int): Single<BelralinResponse<StandingsTable>>
}
