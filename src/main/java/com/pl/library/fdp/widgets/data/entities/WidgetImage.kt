/*
 * Pairs an image file with an enabled flag for use in widget content.
 */
package com.pl.library.fdp.widgets.data.entities

data class WidgetImage(
    val data: WidgetImageFile,
    val enabled: Boolean,
)
