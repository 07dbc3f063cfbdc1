/*
 * Shows moments in a single horizontal RecyclerView row, switching between a placeholder adapter
 * (during loading or after an error) and a moments adapter once items arrive. The base widget
 * calls showLoading, showItems and showError, and each picks its adapter before submitting a list.
 * initWidget starts at once or defers to window attachment. setupRecyclerViewIfNeeded applies the
 * layout manager, margins and decoration from the theme only once, and height changes resubmit the
 * visible list so items are rebound to the new size.
 */
package com.ixsafen.blazesdk.features.moments.widgets.row

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixsafen.blazesdk.BlazeSDK
import com.ixsafen.blazesdk.core.base_classes.models.BlazeMomentTheme
import com.ixsafen.blazesdk.core.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.core.managers.CachingLevel
import com.ixsafen.blazesdk.core.models.BlazeResult
import com.ixsafen.blazesdk.features.moments.widgets.base.BlazeBaseMomentsWidget
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemStyleOverrides
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetLayout
import databinding.MomentsWidgetsRowBinding
import initializers.SkeletonsInitializer
import momentsgrid.WidgetAttachListener
import momentsrow.LazyBindingFactory
import momentsrow.MomentsAdapter
import skeletons.RowSkeletonsAdapter
import extensions.setItemDecoration
import sizing.ContainerSizeProvider
import sizing.WidgetItemDecoration as LayoutDecoration

class MomentsWidgetsRowList @Keep @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : BlazeBaseMomentsWidget(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * All three are created lazily on first access, so the first read builds the object, including
     * the read of momentsAdapter in showLoading.
     */
    private val binding: MomentsWidgetsRowBinding by lazy(LazyBindingFactory(context, this, 0))
    private val momentsAdapter: MomentsAdapter by lazy(LazyBindingFactory(context, this, 1))
    private val skeletonsAdapter: RowSkeletonsAdapter by lazy(SkeletonsInitializer(this, 12))

    /**
     * Here preload comes before cachingLevel, the reverse of the grid widget, so positional
     * callers must follow this order; initWidgetInternal still receives them in its own order. An
     * attached view starts at once; otherwise a WidgetAttachListener holding all arguments is
     * registered, and a second call before attach adds a second one.
     */
    @Keep
    @JvmOverloads
    fun initWidget(blazeMomentTheme: BlazeMomentTheme, dataSource: BlazeDataSourceType, preload: Boolean = true, cachingLevel: CachingLevel = BlazeSDK.cachingLevel, widgetId: String, widgetDelegate: BlazeWidgetDelegate, perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides> = mapOf()) {
        if (ViewCompat.isAttachedToWindow(this)) {
            initWidgetInternal(blazeMomentTheme, dataSource, cachingLevel, widgetId, preload, widgetDelegate, perItemStyleOverrides)
        } else {
            addOnAttachStateChangeListener(WidgetAttachListener(this, this, blazeMomentTheme, dataSource, cachingLevel, widgetId, preload, widgetDelegate, perItemStyleOverrides, 1))
        }
    }
    /**
     * Each read creates a fresh ContainerSizeProvider around this view rather than caching one.
     */
    internal val containerSizeProviderForAdapter: ContainerSizeProvider get() = ContainerSizeProvider(this)
    /**
     * Produces one copy of the theme's widgetLayout per placeholder: a maxDisplayItemsCount of 4
     * gives four copies, Int.MAX_VALUE gives 15, and zero or a negative count gives an empty list.
     */
    private fun createSkeletonsList(): List<BlazeWidgetLayout> {
        val list = ArrayList<BlazeWidgetLayout>()
        // An unlimited item count falls back to 15 placeholders
        val count = if ((this).theme.widgetLayout.maxDisplayItemsCount == Int.MAX_VALUE) 15 else (this).theme.widgetLayout.maxDisplayItemsCount
        repeat(count) {
            list.add((this).theme.widgetLayout.copy())
        }
        return list
    }
    /**
     * Configures the RecyclerView only while it has no layout manager. Orientation, margins and
     * decoration are therefore fixed by the theme at the first call, and a later call does
     * nothing.
     */
    internal fun setupRecyclerViewIfNeeded() {
        if (binding.recyclerView.layoutManager == null) {
            binding.recyclerView.layoutManager = object : LinearLayoutManager(context, HORIZONTAL, false) {
                // Unlike the values captured at setup, isScrollEnabled is read from the theme on
                // every query; when it is false the row cannot be dragged horizontally.
                override fun canScrollHorizontally(): Boolean = this@MomentsWidgetsRowList.theme.widgetLayout.isScrollEnabled

                // Auto-measure lets the RecyclerView measure itself from its children when its own
                // size is wrap_content.
                override fun isAutoMeasureEnabled(): Boolean = true
            }
            binding.recyclerView.setPadding(
                theme.widgetLayout.margins.start,
                theme.widgetLayout.margins.top,
                theme.widgetLayout.margins.end,
                theme.widgetLayout.margins.bottom
            )
            // Without an item animator, switching between placeholders and moments happens without
            // change animations.
            binding.recyclerView.itemAnimator = null
            binding.recyclerView.setItemDecoration(LayoutDecoration(theme.widgetLayout, 1))
        }
    }
    /**
     * Ends loading and keeps the placeholder adapter with an empty list, so after an error the row
     * shows nothing.
     */
    override fun showError(error: BlazeResult.Error) {
        onLoadingFinished()
        binding.recyclerView.apply {
            if (adapter != skeletonsAdapter) this.adapter = skeletonsAdapter
            skeletonsAdapter.submitList(emptyList())
        }
    }
    /**
     * Switches to the moments adapter, ends loading, then submits. A throwable from any of these
     * steps goes to the global catcher and is not rethrown.
     */
    override fun showItems(list: ArrayList<*>) {
        try {
            binding.recyclerView.apply {
                if (adapter != momentsAdapter) this.adapter = momentsAdapter
                onLoadingFinished()
                momentsAdapter.submitList(list)
            }
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(t, null)
        }
    }
    /**
     * Shows freshly built placeholders before signalling that loading started. The moments list is
     * cleared after the try block, so that call happens even when the placeholder step failed.
     */
    override fun showLoading() {
        try {
            binding.recyclerView.apply {
                if (adapter != skeletonsAdapter) {
                    this.adapter = skeletonsAdapter
                }
                skeletonsAdapter.submitList(createSkeletonsList())
                onLoadingStarted()
            }
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(t, null)
        }
        momentsAdapter.submitList(null)
    }
    /**
     * Does nothing when there is no adapter or an unrecognized one. The copy gives submitList a
     * list object distinct from the adapter's current one.
     */
    override fun reapplyCurrentListForSizeChange() {
        val adapter = binding.recyclerView.adapter ?: return
        // Resubmitting a copy of the current list rebinds items to the new size
        when (adapter) {
            is RowSkeletonsAdapter -> adapter.submitList(adapter.currentList.toMutableList())
            is MomentsAdapter -> adapter.submitList(adapter.currentList.toMutableList())
            else -> return
        }
    }
    /**
     * Reacts to height, not width: a height going from 0 to 300 resubmits, while a width-only
     * change leaves the list as it is.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (h > 0 && h != oldh) {
            reapplyCurrentListForSizeChange()
        }
    }
}
