/*
 * Network form of a consent change; source is "android" unless another value is given.
 */
package com.pl.library.fdp.events.data.network.dtos

data class ConsentDto(
    val metadata: MetadataDto,
    val tcString: String,
    val timestamp: Long,
    val type: String,
    val source: String = "android"
)
