/*
 * Wraps a Rect of item offsets; the two-value constructor applies horizontal to left and right and
 * vertical to top and bottom.
 */
package app.core.ui.recycler

import android.graphics.Rect

class Padding {
    val paddingRect: Rect

    constructor(horizontal: Int = 0, vertical: Int = 0): this(
        padding = Rect(horizontal, vertical, horizontal, vertical)
    )

    constructor(left: Int, top: Int, right: Int, bottom: Int): this(
        padding = Rect(left, top, right, bottom)
    )

    constructor(padding: Rect) { this.paddingRect = padding }
}
