/*
 * Optional image width, height and aspect ratio; any of them may be null.
 */
package com.pl.library.fdp.widgets.data.network.dtos

data class WidgetImageDetailsDto(
    val width: Int?,
    val height: Int?,
    val aspectRatio: Float?

)
