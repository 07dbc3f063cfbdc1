/*
 * Image data: an optional file and an optional string-to-string area-of-interest map.
 */
package com.pl.library.fdp.widgets.data.network.dtos

data class WidgetImageDataDto(
    val file: WidgetImageFileDto?,
    val areaOfInterest: Map<String, String>?
)
