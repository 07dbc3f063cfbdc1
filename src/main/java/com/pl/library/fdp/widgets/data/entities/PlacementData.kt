/*
 * Bundles a widget's type, its template and its content settings for one placement.
 */
package com.pl.library.fdp.widgets.data.entities

internal data class PlacementData(
    val type: WidgetType,
    val template: WidgetTemplate,
    val config: WidgetData
)
