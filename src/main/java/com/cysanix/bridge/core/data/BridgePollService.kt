/*
 * Retrofit endpoints to list polls, fetch one poll and post a vote. The leading slashes make each
 * path start at the host root, dropping any path segment in the base URL.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgePollType
import com.cysanix.network2.core.models.NetworkResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import io.reactivex.Single

interface BridgePollService {

    /**
     * type is sent in its string form, and any null filter is omitted from the query.
     */
    @GET("/v2/polls")
    fun getPolls(
        @Header("Authorization") token: String?,
        @Query("clientId") clientId: String?,
        @Query("tags") tags: String?,
        @Query("linkedIds") linkedIds: String?,
        @Query("type") type: BridgePollType?,
    ): Single<NetworkResponse<List<BridgeApiPoll>>>

    @GET("/v2/polls/{pollId}")
    fun getPoll(
        @Header("Authorization") token: String?,
        @Path("pollId") pollId: String?
    ): Single<NetworkResponse<BridgeApiPoll>>

    /**
     * Sends BridgeApiPollAnswer as the request body; the reply is typed Any, so its content is not
     * modelled.
     */
    @POST("/v1/polls/{pollId}/answer")
    fun voteOnPoll(
        @Header("Authorization") authToken: String?,
        @Path("pollId") pollId: String?,
        @Body answerBody: BridgeApiPollAnswer?
    ): Single<NetworkResponse<Any>>
}
