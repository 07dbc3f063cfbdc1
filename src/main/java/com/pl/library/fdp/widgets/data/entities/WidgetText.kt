/*
 * Pairs a text string with an enabled flag and its style.
 */
package com.pl.library.fdp.widgets.data.entities

data class WidgetText(
    val data: String,
    val enabled: Boolean,
    val style: WidgetStyle,
)
