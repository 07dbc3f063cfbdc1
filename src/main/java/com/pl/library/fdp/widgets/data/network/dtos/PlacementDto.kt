/*
 * Holds one placement: a required id, plus an optional variant and widget config.
 */
package com.pl.library.fdp.widgets.data.network.dtos

data class PlacementDto(
    val placementId: String,
    val variantId: String?,
    val config: WidgetConfigDto?
)
