/*
 * Extends LinearSmoothScroller so that a vertical scroll ends with the target row's top edge
 * aligned to the list's top.
 */
package app.cricket.ballbyball.ui

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

internal class BallByBallSmoothScroller(context: Context, scrollListener: BallByBallScrollListener) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int {
        return LinearSmoothScroller.SNAP_TO_START
    }

}
