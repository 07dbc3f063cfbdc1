/*
 * Pairs an optional raw config string with an optional widget type.
 */
package com.pl.library.fdp.widgets.data.network.dtos

import com.pl.library.fdp.widgets.data.entities.WidgetType

data class WidgetConfigDto(
    val config: String?,
    val type: WidgetType?
)
