/*
 * Declares a Retrofit call that posts a request body to v1/session and emits one parsed session
 * response.
 */
package com.cysanix.video.stream.core.service

import com.cysanix.video.stream.core.models.BelraLinSessionRequestBody
import com.cysanix.video.stream.core.models.BelraLinSessionResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface BelraLinSessionService {

    /**
     * Nothing is sent until the Single is subscribed.
     */
    @POST("v1/session")
    fun getSession(@Body body: BelraLinSessionRequestBody): Single<BelraLinSessionResponse>

}
