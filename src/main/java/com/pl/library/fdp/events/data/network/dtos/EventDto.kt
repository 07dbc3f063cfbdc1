/*
 * Network form of an event whose payload maps string keys to typed attribute values.
 */
package com.pl.library.fdp.events.data.network.dtos

data class EventDto(
    val label: String,
    val payload: Map<String, AttributeDto>,
    val timestamp: Long,
)
