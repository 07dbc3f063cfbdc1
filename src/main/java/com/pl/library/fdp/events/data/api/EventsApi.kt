package com.pl.library.fdp.events.data.api

import com.pl.library.fdp.events.data.network.dtos.ConsentDto
import com.pl.library.fdp.events.data.network.dtos.EventDigestDto

import f0.g0.a
import f0.g0.o_2
import f0.y_2

/**
 * Each call sends one DTO to its path and carries no response body, typed as Unit.
 */
interface EventsApi {
    @o_2("/events")
    suspend fun postEventDigest(@a eventDigest: EventDigestDto): y_2<Unit>

    @o_2("/consents")
    suspend fun postConsent(@a consent: ConsentDto): y_2<Unit>
}
