/*
 * Vetoes nested scrolls from the content while a public flag is set, so the bar keeps whatever
 * collapse state it has.
 */
package com.cysanix.ecb.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * The app bar's behaviour: while blocked, scrolling the content neither collapses nor expands the bar.
 */
class BlockableAppBarLayoutBehavior @JvmOverloads constructor(
    context: Context? = null,
    attrs: AttributeSet? = null
) : AppBarLayout.Behavior(context, attrs) {

    /**
     * Checked only when a nested scroll starts, so a change takes effect from the next gesture.
     */
    var blocked = false

    /**
     * When blocked, the super call is skipped and false declines the scroll, so no later callbacks
     * of that scroll reach this behaviour.
     */
    override fun onStartNestedScroll(
        parent: CoordinatorLayout, child: AppBarLayout, directTargetChild: View, target: View, nestedScrollAxes: Int, type: Int
    ): Boolean = !blocked && super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type)
}
