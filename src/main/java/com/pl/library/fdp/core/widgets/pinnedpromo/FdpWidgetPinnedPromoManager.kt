/*
 * Schedules a pinned promo after its render delay and shows it in a shared PopupWindow anchored to
 * the top or bottom of a caller-supplied parent view. startWithDelaySupport records the parent
 * weakly along with an optional nav bar height, attaches the timer to the lifecycle and restarts
 * it for each new result. showWidget reads that stored parent and height, so it draws nothing
 * until startWithDelaySupport has supplied a parent. The dismissed flag and the popup reference
 * live in PinnedPromoState and are shared across calls.
 */
package com.pl.library.fdp.core.widgets.pinnedpromo

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.LifecycleOwner
import com.pl.library.fdp.config.FdpWrongWidgetError
import com.pl.library.fdp.core.timer.FdpTimerManager
import com.pl.library.fdp.core.widgets.FdpWidgetResult
import com.pl.library.fdp.core.widgets.PinnedWidgetManagerBase
import com.pl.library.fdp.core.widgets.pinnedpromo.templates.PinnedPromoActions
import com.pl.library.fdp.core.widgets.pinnedpromo.templates.FdpPinnedPromo as PinnedPromoState
import com.pl.library.fdp.core.widgets.pinnedpromo.templates.PinnedPromoView
import com.pl.library.fdp.services.SharedServicesModule
import com.pl.library.fdp.widgets.data.entities.Position
import com.pl.library.fdp.widgets.data.entities.WidgetConfig
import com.pl.library.fdp.widgets.data.entities.WidgetType
import java.lang.ref.WeakReference

object FdpWidgetPinnedPromoManager: PinnedWidgetManagerBase() {
    private val timerManager: FdpTimerManager by lazy { PinnedPromoTimerFactory.create() }
    private var latestResult: FdpWidgetResult.Success? = null
    private var parentView: WeakReference<ViewGroup> = WeakReference(null)
    private var bottomNavigationHeightDp: Int? = null

    /**
     * [bottomNavigationHeightDp] - Optional bottom navigation height in DP, taken into account
     * when the promo's position is Bottom.
     */
    @JvmStatic
    fun startWithDelaySupport(
        parentView: ViewGroup,
        lifecycleOwner: LifecycleOwner,
        result: FdpWidgetResult,
        bottomNavigationHeightDp: Int? = null,
    ) {
        if (result !is FdpWidgetResult.Success) return

        // Parent and nav height are refreshed on every success call, even when the result is
        // unchanged and the timer is left alone.
        this.parentView = WeakReference(parentView)
        this.bottomNavigationHeightDp = bottomNavigationHeightDp
        lifecycleOwner.lifecycle.addObserver(timerManager)

        if (result == latestResult) return
        // Other templates are ignored here without throwing, unlike in showWidget.
        if (result.widgetConfig !is WidgetConfig.PinnedPromo.DefaultTemplate) return

        if (result != latestResult) {
            timerManager.terminate()
            // Clears any earlier dismissal so that a new result can be shown again.
            PinnedPromoState.dismissed = false
            timerManager.start(
                delayMillis = result.widgetConfig.renderDelayMillis,
                result = result
            )
        }
        latestResult = result
    }

    override fun clearState() {
        latestResult = null
        bottomNavigationHeightDp = null
        PinnedPromoState.dismissed = false
    }

    override fun showWidget(result: FdpWidgetResult.Success, lifecycleOwner: LifecycleOwner) {
        val widgetConfig = result.widgetConfig
        if (widgetConfig !is WidgetConfig.PinnedPromo.DefaultTemplate) {
            throw FdpWrongWidgetError(WidgetType.Pinned.serializedValue)
        }
        // Nothing is shown if the user dismissed the promo, the parent was garbage-collected or
        // the parent is not attached to a window, because showAtLocation needs a window token.
        if (PinnedPromoState.dismissed) return
        val parent = parentView.get() ?: return
        if (parent.windowToken == null) return

        val bottomNavigationHeightDp = bottomNavigationHeightDp

        // Lets PinnedPromoState follow the lifecycle of the screen that shows the promo.
        lifecycleOwner.lifecycle.addObserver(PinnedPromoState)

        // The single root PopupWindow for this manager
        if (PinnedPromoState.popupRef.get() == null) {
            // The popup is created only when the weak reference is empty, so later shows reuse the
            // same window and replace its content.
            val window = PopupWindow(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // A transparent background makes the popup show only its content view.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            PinnedPromoState.popupRef = WeakReference(window)
        }

        val popupWindow = PinnedPromoState.popupRef.get() ?: return

        when(widgetConfig) {
            is WidgetConfig.PinnedPromo.DefaultTemplate -> {
                // The view reads the result and image loader from static fields, so both are set
                // before it is created and bound.
                BasePinnedPromoView.result = result
                BasePinnedPromoView.imageLoader = SharedServicesModule.provideImageLoader()

                val root = PinnedPromoView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                root.bind(widgetConfig = BasePinnedPromoView.result.widgetConfig)
                popupWindow.contentView = root
            }
            else -> return
        }

        val contentView = popupWindow.contentView

        (contentView as? BasePinnedPromoView)?.setDismissibleAction(PinnedPromoActions.dismiss)

        // A null or unrecognized position leaves the popup unshown.
        val gravity = when (widgetConfig.position?.position) {
            is Position.Top -> Gravity.TOP
            is Position.Bottom -> Gravity.BOTTOM
            else -> return
        }

        val bottomNavBarHeight = bottomNavigationHeightDp
        // With a bottom position and a nav bar height, the popup is shown invisible first, then
        // moved up on the parent's next message loop and revealed. For example, 56 dp at density
        // 2.75 gives 154 px of y offset.
        if (gravity == Gravity.BOTTOM && bottomNavBarHeight != null) {
            popupWindow.contentView?.visibility = View.INVISIBLE
            PinnedPromoState.popupRef.get()?.showAtLocation(parent, gravity, 0, 0)
            parent.post {
                val bottomNavHeightInPx = (bottomNavBarHeight * parent.resources.displayMetrics.density).toInt()
                // -1 keeps the current width and height, and the y offset lifts the popup above the
                // nav bar.
                popupWindow.update(0, bottomNavHeightInPx, -1, -1)
                popupWindow.contentView.visibility = View.VISIBLE
            }
        } else {
            // Top placement, or bottom without a nav bar height, shows the popup at its edge
            // immediately.
            popupWindow.showAtLocation(parent, gravity, 0, 0)
        }
    }
}
