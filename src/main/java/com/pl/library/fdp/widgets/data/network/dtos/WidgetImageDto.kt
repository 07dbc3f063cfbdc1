/*
 * Groups optional image data, an enabled flag and styles, all of which may be null.
 */
package com.pl.library.fdp.widgets.data.network.dtos

data class WidgetImageDto(
    val data: WidgetImageDataDto?,
    val enabled: Boolean?,
    val styles: WidgetStylesDto?,
)
