/*
 * Describes one image file by id, filename, two URLs and dimensions.
 */
package com.pl.library.fdp.widgets.data.entities

data class WidgetImageFile(
    val id: String,
    val filename: String,
    val url: String,
    val onDemandUrl: String,
    val imageDetails: WidgetImageDetails,
)
