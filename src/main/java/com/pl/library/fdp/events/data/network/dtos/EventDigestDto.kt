/*
 * Groups a list of events under one shared metadata block; source defaults to "android".
 */
package com.pl.library.fdp.events.data.network.dtos

data class EventDigestDto(
    val events: List<EventDto>,
    val metadata: MetadataDto,
    val source: String = "android"
)
