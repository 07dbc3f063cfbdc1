/*
 * Declares the Retrofit GET call that fetches a placement's widget data as a PlacementDto, queried
 * by placement and user identifier.
 */
package com.pl.library.fdp.widgets.data.api

import com.pl.library.fdp.widgets.data.network.dtos.PlacementDto

import retrofit2.http.GET
import retrofit2.http.Query

interface PlacementService {

    @GET("/widgets")
    suspend fun getPlacement(
        @Query("placementId") placementId: String,
        @Query("userIdentifier") userIdentifier: String,
    ): PlacementDto
}
