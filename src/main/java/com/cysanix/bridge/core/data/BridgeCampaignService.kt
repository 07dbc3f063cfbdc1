/*
 * Retrofit endpoints for campaign content under a client id, each returning a one-shot Single
 * wrapped in BridgeApiNetworkResponse. The paths have no leading slash, so they resolve against
 * the base URL's path.
 */
package com.cysanix.bridge.core.data

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

import io.reactivex.Single

interface BridgeCampaignService {

    /**
     * Null tags, linkedIds or sort values are left out of the query string; clientId must be
     * non-null because Retrofit rejects null path values.
     */
    @GET("v1/{clientId}/campaigns/content")
    fun executeCampaigns(
        @Header("Accept-Language") language: String?,
        @Header("Authorization") authToken: String?,
        @Path("clientId") clientId: String?,
        @Query("tags") tags: String?,
        @Query("linkedIds") linkedIds: String?,
        @Query("sort") sortBy: String?
    ): Single<BridgeApiNetworkResponse<List<BridgeApiCampaign>>>

    /**
     * Fetches one campaign by id; both path values must be non-null.
     */
    @GET("v1/{clientId}/campaigns/content/{campaignId}")
    fun executeCampaign(
        @Header("Accept-Language") language: String?,
        @Header("Authorization") authToken: String?,
        @Path("clientId") clientId: String?,
        @Path("campaignId") campaignId: String?
    ): Single<BridgeApiNetworkResponse<BridgeApiCampaign>>
}
