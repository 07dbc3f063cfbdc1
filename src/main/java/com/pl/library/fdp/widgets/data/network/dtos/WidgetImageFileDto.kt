/*
 * Describes an image file by id, name, two URLs and size details, all nullable.
 */
package com.pl.library.fdp.widgets.data.network.dtos

data class WidgetImageFileDto(
    val id: String?,
    val filename: String?,
    val url: String?,
    val onDemandUrl: String?,
    val imageDetails: WidgetImageDetailsDto?
)
