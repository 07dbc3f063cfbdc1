/*
 * Snaps a RecyclerView so the item nearest the container's center settles there, and for linear
 * layouts it snaps to the first or last item once that item is fully visible. SnapHelper calls
 * findSnapView to choose the item and calculateDistanceToFinalSnap to get the pixel offset still
 * needed. On a fling it calls findTargetSnapPosition, which turns the fling distance into a number
 * of items by dividing it by the average item size measured over the attached children.
 * Orientation helpers are cached and reused while the layout manager stays the same.
 */
package app.core.ui.recycler

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.SnapHelper
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class CenterSnapHelper : SnapHelper() {
    /**
     * Cached helpers, created lazily and replaced by the getters below when the layout manager
     * changes.
     */
    private var mHorizontalHelper: OrientationHelper? = null
    private var mVerticalHelper: OrientationHelper? = null

    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray {
        // Index 0 is the x distance and index 1 is the y distance; an axis that cannot scroll
        // stays 0.
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToCenter(layoutManager, targetView, getHorizontalHelper(layoutManager))
        } else {
            out[0] = 0
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToCenter(layoutManager, targetView, getVerticalHelper(layoutManager))
        } else {
            out[1] = 0
        }
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        // The vertical axis is checked first, so it wins when both axes can scroll.
        if (layoutManager.canScrollVertically()) {
            return findCenterView(layoutManager, getVerticalHelper(layoutManager))
        } else if (layoutManager.canScrollHorizontally()) {
            return findCenterView(layoutManager, getHorizontalHelper(layoutManager))
        }
        return null
    }

    override fun findTargetSnapPosition(
        layoutManager: RecyclerView.LayoutManager,
        velocityX: Int,
        velocityY: Int
    ): Int {
        // computeScrollVectorForPosition is only available on a ScrollVectorProvider; returning -1
        // tells SnapHelper that no fling target was found.
        if (layoutManager !is RecyclerView.SmoothScroller.ScrollVectorProvider) return -1
        val itemCount = layoutManager.itemCount
        if (itemCount == 0) return -1

        val mStartView = findSnapView(layoutManager)
        if (mStartView != null) {
            val centerPosition = layoutManager.getPosition(mStartView)
            if (centerPosition == -1) return -1

            // The vector points toward the last item. A negative component means positions grow
            // against that axis, so the jump is negated: a fling of +3 items becomes -3.
            val vectorForEnd = layoutManager.computeScrollVectorForPosition(itemCount - 1)
            if (vectorForEnd != null) {
                val deltaJump = if (layoutManager.canScrollHorizontally()) {
                    estimateFlingDistance(
                        layoutManager,
                        getHorizontalHelper(layoutManager),
                        velocityX,
                        0
                    ).let { if (vectorForEnd.x < 0) -it else it }
                } else 0

                val deltaJumpY =  if (layoutManager.canScrollVertically()) {
                    estimateFlingDistance(
                        layoutManager,
                        getVerticalHelper(layoutManager),
                        0,
                        velocityY
                    ).let { if (vectorForEnd.y < 0) -it else it }
                } else 0

                // When both axes scroll, the vertical jump is used, matching findSnapView.
                val delta = if (layoutManager.canScrollVertically()) deltaJumpY else deltaJump
                // A fling too short to cover one item gets no target position.
                if (delta == 0) return -1

                val targetPos = centerPosition + delta
                // Clamps into 0..itemCount-1: with the center at 5, a jump of 3 and 7 items, 8 is
                // cut to 6; a result of -2 becomes 0.
                return (if (targetPos < 0) 0 else targetPos).let { if (it < itemCount) it else itemCount - 1 }
            }
        }
        return -1
    }

    // Average size of one item in pixels, measured over the attached children.
    private fun calculateSpeedPerPixel(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper): Float {
        var firstChild: View? = null
        var lastChild: View? = null
        var firstChildPosition = Int.MAX_VALUE
        var lastChildPosition = Int.MIN_VALUE
        val visibleChildCount = layoutManager.childCount
        // With no children or no measurable span, 1f is returned so the division in
        // estimateFlingDistance stays defined.
        if (visibleChildCount == 0) return 1f
        for (i in 0 until visibleChildCount) {
            val child = layoutManager.getChildAt(i) ?: throw NullPointerException()
            val position = layoutManager.getPosition(child)
            // Children without an adapter position, such as ones being removed, are left out of
            // the measurement.
            if (position == -1) continue

            if (position < firstChildPosition) {
                firstChildPosition = position
                firstChild = child
            }
            if (position > lastChildPosition) {
                lastChildPosition = position
                lastChild = child
            }
        }
        if (firstChild == null || lastChild == null) return 1f

        // min and max cover reversed layouts, where the lowest position can sit at the end.
        // Example: positions 4 to 7 spanning 0 to 800 px give 800 / 4 = 200 px per item.
        val start = min(helper.getDecoratedStart(firstChild), helper.getDecoratedStart(lastChild))
        val end = max(helper.getDecoratedEnd(firstChild), helper.getDecoratedEnd(lastChild))
        val distanceDelta = end - start
        return if (distanceDelta == 0) 1f
        else distanceDelta * 1.0f / (lastChildPosition - firstChildPosition + 1)
    }

    // Turns the fling distance into a number of items to jump.
    private fun estimateFlingDistance(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper, velcoityX: Int, velocityY: Int): Int {
        // calculateScrollDistance is SnapHelper's estimate of how far the fling would travel in
        // pixels on each axis.
        val (finalX, finalY) = calculateScrollDistance(velcoityX, velocityY).let { Pair(it[0], it[1]) }
        val speedPerPixel = calculateSpeedPerPixel(layoutManager, helper)
        val delta = when {
            speedPerPixel <= 0 -> 0
            // The axis with the larger travel decides; callers pass 0 for the other velocity.
            // Example: 900 px at 300 px per item rounds to a jump of 3 items.
            abs(finalX) > abs(finalY) -> finalX
            else -> finalY
        }
        return Math.round(delta / speedPerPixel)
    }

    private fun distanceToCenter(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View,
        helper: OrientationHelper
    ): Int {
        // A positive result means the child's center is past the container's center, so scrolling
        // forward by it brings them together. Example: start 100 and width 200 give center 200;
        // with no padding and 1000 px of space the container center is 500, so the result is -300.
        val childCenter = helper.getDecoratedStart(targetView) + helper.getDecoratedMeasurement(targetView) / 2
        // With clipToPadding the center is taken within the padded area; otherwise it is half of
        // the helper's end.
        val containerCenter = if (layoutManager.clipToPadding) helper.startAfterPadding + helper.totalSpace / 2
        else helper.end.div(2)
        return childCenter - containerCenter
    }

    private fun findCenterView(
        layoutManager: RecyclerView.LayoutManager,
        helper: OrientationHelper
    ): View? {
        if (layoutManager is LinearLayoutManager) {
            val firstChild = layoutManager.findFirstCompletelyVisibleItemPosition()

            // When the first completely visible item is 0, child 0 is returned directly without measuring distances.
            if (firstChild == 0) return layoutManager.getChildAt(0)
            val lastChildPos = layoutManager.findLastCompletelyVisibleItemPosition()

            // When the last item is fully visible it is chosen, so the list snaps to its end
            // instead of pulling the last item to the center.
            if (lastChildPos == layoutManager.itemCount - 1) {
                return layoutManager.findViewByPosition(lastChildPos)
            }
        }

        val childCount = layoutManager.childCount
        if (childCount == 0) return null

        var centerView: View? = null

        val center = if (layoutManager.clipToPadding) helper.startAfterPadding + helper.totalSpace / 2
        else helper.end.div(2)

        var minDistance = Int.MAX_VALUE

        for (i in 0 until childCount) {
            val child = layoutManager.getChildAt(i)
            val distance =
                abs(helper.getDecoratedStart(child) + helper.getDecoratedMeasurement(child) / 2 - center)

            // The strict comparison keeps the earlier child when two are equally far from the
            // center.
            if (distance < minDistance) {
                minDistance = distance
                centerView = child
            }
        }
        return centerView
    }

    private fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        val helper = mHorizontalHelper
        // Each helper is bound to one layout manager, so it is rebuilt when the manager
        // instance changes.
        if (helper == null || helper.layoutManager !== layoutManager) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }
        return mHorizontalHelper!!
    }

    private fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        val helper = mVerticalHelper
        if (helper == null || helper.layoutManager !== layoutManager) {
            mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        }
        return mVerticalHelper!!
    }
}
