/*
 * Holds width, height and an aspect ratio that is stored, not computed.
 */
package com.pl.library.fdp.widgets.data.entities

data class WidgetImageDetails(
    val width: Int,
    val height: Int,
    val aspectRatio: Float,
)
