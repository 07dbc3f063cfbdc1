/*
 * Retrofit endpoints that post event digests and consents; each returns the raw Response, so
 * callers check the status.
 */
package com.pl.library.fdp.events.data.api

import com.pl.library.fdp.events.data.network.dtos.ConsentDto
import com.pl.library.fdp.events.data.network.dtos.EventDigestDto

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface EventsApi {
    /**
     * The leading slash resolves the path against the base URL's host root.
     */
    @POST("/events")
    suspend fun postEventDigest(@Body eventDigest: EventDigestDto): Response<Unit>

    @POST("/consents")
    suspend fun postConsent(@Body consent: ConsentDto): Response<Unit>
}
