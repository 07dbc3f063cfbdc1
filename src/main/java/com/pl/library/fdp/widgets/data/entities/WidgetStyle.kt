/*
 * Holds text styling: text and background colours as strings, plus font size.
 */
package com.pl.library.fdp.widgets.data.entities

data class WidgetStyle(
    val color: String,
    val fontSize: Float,
    val backgroundColor: String,
)
