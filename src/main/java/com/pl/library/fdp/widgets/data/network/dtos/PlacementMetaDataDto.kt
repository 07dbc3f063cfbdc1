/*
 * Carries just an optional widget type for a placement, which may be null.
 */
package com.pl.library.fdp.widgets.data.network.dtos

import com.pl.library.fdp.widgets.data.entities.WidgetType

data class PlacementMetaDataDto(
    val type: WidgetType?,
)
