/*
 * Wraps an ImageView as the only kind of load destination.
 */
package app.imageloader

import android.widget.ImageView

sealed class ImageTarget {
    data class View(val value: ImageView) : ImageTarget()
}
