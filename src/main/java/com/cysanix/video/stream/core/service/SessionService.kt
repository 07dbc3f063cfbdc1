/*
 * Declares a Retrofit GET to v1/session/ksession that fetches a session for one entry id.
 */
package com.cysanix.video.stream.core.service

import com.cysanix.video.stream.core.models.SessionResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface SessionService {

    /**
     * Retrofit leaves out null query values, so by default only entryid is sent.
     */
    @GET("v1/session/ksession")
    fun getSession(@Query("entryid") entryid: String,
                   @Query("apijwttoken") jwt: String? = null,
                   @Query("apisessionid") sessionId: String? = null): Single<SessionResponse>
}
