/*
 * Network form of a widget text; any field may be absent.
 */
package com.pl.library.fdp.widgets.data.network.dtos

data class WidgetTextDto(
    val data: String?,
    val enabled: Boolean?,
    val styles: WidgetStylesDto?,
)
