/*
 * A ViewPager that can refuse drags between pages while programmatic paging keeps working. A flag
 * set through setSwipePagingEnabled gates both touch entry points. When the flag is false, the
 * pager neither intercepts nor handles touches, so it never starts a drag.
 */
package com.belralin.icutils.utils

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * icutils' ViewPager whose dragging between pages can be turned off (the library is served nowhere; written from
 * OnboardingActivity, its one caller). Pages still turn through currentItem.
 */
class NoSwipeViewPager(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    /**
     * Starts true, so the pager swipes like a plain ViewPager until told otherwise.
     */
    private var swipePagingEnabled = true

    fun setSwipePagingEnabled(enabled: Boolean) {
        swipePagingEnabled = enabled
    }

    /**
     * Because && short-circuits, the superclass never sees the event while the flag is off, so its
     * drag tracking never starts and touches stay with the children.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = swipePagingEnabled && super.onInterceptTouchEvent(ev)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = swipePagingEnabled && super.onTouchEvent(ev)
}
