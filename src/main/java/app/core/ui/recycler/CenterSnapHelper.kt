package app.core.ui.recycler

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import x.x.b.d0_2
import x.x.b.v
import x.x.b.w_2
import x.x.b.x_2
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Snaps the child nearest the container's center, and turns a fling into a jump of whole items.
 */
class CenterSnapHelper : d0_2() {
    private var mHorizontalHelper: x_2? = null
    private var mVerticalHelper: x_2? = null

    override fun b(
        layoutManager: RecyclerView.m,
        targetView: View
    ): IntArray {
        // Each value is the child's center minus the container's center, so a positive value means
        // the child lies past the center.
        val out = IntArray(2)
        // An axis gets a distance only when its check holds; otherwise it stays 0.
        if (layoutManager.e()) {
            out[0] = distanceToCenter(layoutManager, targetView, getHorizontalHelper(layoutManager))
        } else {
            out[0] = 0
        }
        if (layoutManager.f()) {
            out[1] = distanceToCenter(layoutManager, targetView, getVerticalHelper(layoutManager))
        } else {
            out[1] = 0
        }
        return out
    }

    override fun d(layoutManager: RecyclerView.m): View? {
        // f() is checked first, so the vertical helper wins when both checks hold.
        if (layoutManager.f()) {
            return findCenterView(layoutManager, getVerticalHelper(layoutManager))
        } else if (layoutManager.e()) {
            return findCenterView(layoutManager, getHorizontalHelper(layoutManager))
        }
        return null
    }

    override fun e(
        layoutManager: RecyclerView.m,
        velocityX: Int,
        velocityY: Int
    ): Int {
        // -1 means no target. It is returned for an unsupported layout manager, an empty list, an
        // unknown center position, or a zero jump.
        if (layoutManager !is RecyclerView.x_2.b_2) return -1
        val itemCount = layoutManager.K()
        if (itemCount == 0) return -1

        val mStartView = d(layoutManager)
        if (mStartView != null) {
            val centerPosition = layoutManager.S(mStartView)
            if (centerPosition == -1) return -1

            val vectorForEnd = layoutManager.a(itemCount - 1)
            if (vectorForEnd != null) {
                // The jump is negated when the vector toward the last item points in the negative
                // direction.
                val deltaJump = if (layoutManager.e()) {
                    estimateFlingDistance(
                        layoutManager,
                        getHorizontalHelper(layoutManager),
                        velocityX,
                        0
                    ).let { if (vectorForEnd.x < 0) -it else it }
                } else 0

                val deltaJumpY =  if (layoutManager.f()) {
                    estimateFlingDistance(
                        layoutManager,
                        getVerticalHelper(layoutManager),
                        0,
                        velocityY
                    ).let { if (vectorForEnd.y < 0) -it else it }
                } else 0

                // The vertical jump wins when both axes apply.
                val delta = if (layoutManager.f()) deltaJumpY else deltaJump
                if (delta == 0) return -1

                val targetPos = centerPosition + delta
                // Clamps the target into 0..itemCount-1, e.g. center 8, jump +5, 10 items gives 9.
                return (if (targetPos < 0) 0 else targetPos).let { if (it < itemCount) it else itemCount - 1 }
            }
        }
        return -1
    }

    // Average size of one item in pixels, measured over the attached children.
    private fun calculateSpeedPerPixel(layoutManager: RecyclerView.m, helper: x_2): Float {
        var firstChild: View? = null
        var lastChild: View? = null
        var firstChildPosition = Int.MAX_VALUE
        var lastChildPosition = Int.MIN_VALUE
        val visibleChildCount = layoutManager.y()
        // Returns 1 when nothing can be measured, so the caller's division never hits zero.
        if (visibleChildCount == 0) return 1f
        for (i in 0 until visibleChildCount) {
            val child = layoutManager.x(i) ?: throw NullPointerException()
            val position = layoutManager.S(child)
            // Children without a position (-1) are skipped.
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

        // Using min and max over both ends works whichever of the two children sits first on
        // screen.
        val start = min(helper.e(firstChild), helper.e(lastChild))
        val end = max(helper.b(firstChild), helper.b(lastChild))
        val distanceDelta = end - start
        return if (distanceDelta == 0) 1f
        else distanceDelta * 1.0f / (lastChildPosition - firstChildPosition + 1)
    }

    // Turns the fling distance into a number of items to jump.
    private fun estimateFlingDistance(layoutManager: RecyclerView.m, helper: x_2, velcoityX: Int, velocityY: Int): Int {
        b.fling(0, 0, velcoityX, velocityY, Int.MIN_VALUE, Int.MAX_VALUE, Int.MIN_VALUE, Int.MAX_VALUE)
        val speedPerPixel = calculateSpeedPerPixel(layoutManager, helper)
        val delta = when {
            speedPerPixel <= 0 -> 0
            // The axis that moved further decides; each call passes only one non-zero velocity.
            abs(b.finalX) > abs(b.finalY) -> b.finalX
            else -> b.finalY
        }
        // Example: a 900 px fling at 300 px per item jumps 3 items.
        return Math.round(delta / speedPerPixel)
    }

    private fun distanceToCenter(
        layoutManager: RecyclerView.m,
        targetView: View,
        helper: x_2
    ): Int {
        val childCenter = helper.e(targetView) + helper.c(targetView) / 2
        val containerCenter = if (layoutManager.A()) helper.k() + helper.l() / 2
        else helper.f().div(2)
        return childCenter - containerCenter
    }

    private fun findCenterView(
        layoutManager: RecyclerView.m,
        helper: x_2
    ): View? {
        if (layoutManager is LinearLayoutManager) {
            val firstChild = layoutManager.j1()

            // When j1() returns 0, child 0 is returned directly without measuring distances.
            if (firstChild == 0) return layoutManager.x(0)
            val lastChild = layoutManager.p1(layoutManager.y() - 1, -1, true, false)
            val lastChildPos = lastChild?.let { layoutManager.S(lastChild) } ?: -1

            if (lastChildPos == layoutManager.K() - 1) {
                return layoutManager.x(layoutManager.K() - 1)
            }
        }

        val childCount = layoutManager.y()
        if (childCount == 0) return null

        var centerView: View? = null

        val center = if (layoutManager.A()) helper.k() + helper.l() / 2
        else helper.f().div(2)

        var minDistance = Int.MAX_VALUE

        for (i in 0 until childCount) {
            val child = layoutManager.x(i)
            val distance =
                abs(helper.e(child) + helper.c(child) / 2 - center)

            // The strict < keeps the earliest child when two are equally close.
            if (distance < minDistance) {
                minDistance = distance
                centerView = child
            }
        }
        return centerView
    }

    private fun getHorizontalHelper(layoutManager: RecyclerView.m): x_2 {
        val helper = mHorizontalHelper
        // Each helper is bound to one layout manager through a, so it is rebuilt when the manager
        // instance changes.
        if (helper == null || helper.a !== layoutManager) {
            mHorizontalHelper = v(layoutManager)
        }
        return mHorizontalHelper!!
    }

    private fun getVerticalHelper(layoutManager: RecyclerView.m): x_2 {
        val helper = mVerticalHelper
        if (helper == null || helper.a !== layoutManager) {
            mVerticalHelper = w_2(layoutManager)
        }
        return mVerticalHelper!!
    }
}
