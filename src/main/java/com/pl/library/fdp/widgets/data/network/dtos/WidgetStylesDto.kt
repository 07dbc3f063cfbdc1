/*
 * Optional styling values: color, font size and background color, each nullable.
 */
package com.pl.library.fdp.widgets.data.network.dtos

data class WidgetStylesDto(
    val color: String?,
    val fontSize: Int?,
    val backgroundColor: String?,
)
