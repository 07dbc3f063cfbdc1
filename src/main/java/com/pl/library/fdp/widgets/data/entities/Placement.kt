/*
 * Pairs a placement and its variant with the widget configuration to render.
 */
package com.pl.library.fdp.widgets.data.entities

data class Placement(
    val placementId: String,
    val variantId: String,
    val config: WidgetConfig,
)
