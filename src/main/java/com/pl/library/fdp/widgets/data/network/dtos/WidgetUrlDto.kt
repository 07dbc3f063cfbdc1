/*
 * Network form of a widget URL; the value may be absent.
 */
package com.pl.library.fdp.widgets.data.network.dtos

data class WidgetUrlDto(
    val data: String?,
)
