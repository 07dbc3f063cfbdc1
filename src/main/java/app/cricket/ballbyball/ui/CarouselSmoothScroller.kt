/*
 * Extends LinearSmoothScroller so that a horizontal scroll ends with the target item aligned to
 * the list's start edge.
 */
package app.cricket.ballbyball.ui

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

internal class CarouselSmoothScroller(context: Context, scrollListener: CarouselScrollListener) : LinearSmoothScroller(context) {

    override fun getHorizontalSnapPreference(): Int {
        return LinearSmoothScroller.SNAP_TO_START
    }

}
