/*
 * Shows moments in a vertical grid RecyclerView, switching between a placeholder adapter (while
 * loading or after an error) and a moments adapter once items arrive. The base widget drives the
 * flow through showLoading, showItems and showError, and each of them picks its adapter before
 * submitting a list. initWidget either starts at once or waits for window attachment.
 * setupRecyclerViewIfNeeded takes the columns, margins and decoration from the theme a single
 * time, and width changes resubmit whichever list is showing.
 */
package com.ixsafen.blazesdk.features.moments.widgets.grid

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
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
import databinding.MomentsWidgetsGridBinding
import initializers.SkeletonsInitializer
import momentsgrid.LazyBindingFactory
import momentsgrid.MomentsAdapter
import momentsgrid.WidgetAttachListener
import skeletons.GridSkeletonsAdapter
import extensions.setItemDecoration
import sizing.ContainerSizeProvider
import sizing.WidgetItemDecoration as LayoutDecoration

class MomentsWidgetsGridList @Keep @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : BlazeBaseMomentsWidget(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * All three are built lazily on first access, so the first read anywhere creates the object,
     * including the read of momentsAdapter in showLoading.
     */
    private val binding: MomentsWidgetsGridBinding by lazy(LazyBindingFactory(context, this, 0))
    private val momentsAdapter: MomentsAdapter by lazy(LazyBindingFactory(context, this, 1))
    private val skeletonsAdapter: GridSkeletonsAdapter by lazy(SkeletonsInitializer(this, 11))

    /**
     * When the view is already attached, the widget is initialized immediately. Otherwise every
     * argument is handed to a WidgetAttachListener registered on this view, and nothing starts
     * until an attach-state change; calling this twice before attach registers two listeners.
     */
    @Keep
    @JvmOverloads
    fun initWidget(blazeMomentTheme: BlazeMomentTheme, dataSource: BlazeDataSourceType, cachingLevel: CachingLevel = BlazeSDK.cachingLevel, widgetId: String, preload: Boolean = true, widgetDelegate: BlazeWidgetDelegate, perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides> = mapOf()) {
        if (ViewCompat.isAttachedToWindow(this)) {
            initWidgetInternal(blazeMomentTheme, dataSource, cachingLevel, widgetId, preload, widgetDelegate, perItemStyleOverrides)
        } else {
            addOnAttachStateChangeListener(WidgetAttachListener(this, this, blazeMomentTheme, dataSource, cachingLevel, widgetId, preload, widgetDelegate, perItemStyleOverrides, 0))
        }
    }
    /**
     * Each read builds a new ContainerSizeProvider around this view rather than reusing one.
     */
    internal val containerSizeProviderForAdapter: ContainerSizeProvider get() = ContainerSizeProvider(this)
    /**
     * Returns one copy of the theme's widgetLayout per placeholder: a maxDisplayItemsCount of 6
     * gives six copies, Int.MAX_VALUE gives 15, and zero or a negative count gives an empty list.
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
     * The body runs only while the RecyclerView has no layout manager. Column count, padding and
     * item decoration are therefore read from the theme on the first call, and calling again after
     * a theme change does not reapply them.
     */
    internal fun setupRecyclerViewIfNeeded() {
        if (binding.recyclerView.layoutManager == null) {
            // Auto-measure lets the RecyclerView measure itself from its children when its own
            // size is wrap_content.
            binding.recyclerView.layoutManager = object : GridLayoutManager(context, theme.widgetLayout.columns) {
                override fun isAutoMeasureEnabled(): Boolean = true
            }
            binding.recyclerView.setPadding(
                theme.widgetLayout.margins.start,
                theme.widgetLayout.margins.top,
                theme.widgetLayout.margins.end,
                theme.widgetLayout.margins.bottom
            )
            // With no item animator, swaps between placeholders and moments appear without change
            // animations.
            binding.recyclerView.itemAnimator = null
            binding.recyclerView.setItemDecoration(LayoutDecoration(theme.widgetLayout, 0))
        }
    }
    /**
     * Ends loading, then leaves the placeholder adapter in place with an empty list, so after an
     * error the grid shows no cells at all.
     */
    override fun showError(error: BlazeResult.Error) {
        onLoadingFinished()
        binding.recyclerView.apply {
            if (adapter != skeletonsAdapter) this.adapter = skeletonsAdapter
            skeletonsAdapter.submitList(emptyList())
        }
    }
    /**
     * Swaps to the moments adapter before ending loading and submitting. Any throwable is passed
     * to the global catcher instead of propagating to the caller.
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
     * Fills the placeholder adapter before signalling that loading started. The moments list is
     * cleared with null outside the try block, so that call still runs if the placeholder step
     * threw.
     */
    override fun showLoading() {
        try {
            binding.recyclerView.apply {
                if (adapter != skeletonsAdapter) this.adapter = skeletonsAdapter
                skeletonsAdapter.submitList(createSkeletonsList())
                onLoadingStarted()
            }
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(t, null)
        }
        momentsAdapter.submitList(null)
    }
    /**
     * With no adapter, or an adapter of another type, nothing is resubmitted. The copy hands
     * submitList a list object different from the one the adapter already holds.
     */
    override fun reapplyCurrentListForSizeChange() {
        val adapter = binding.recyclerView.adapter ?: return
        // Resubmitting a copy of the current list rebinds items to the new size
        when (adapter) {
            is GridSkeletonsAdapter -> adapter.submitList(adapter.currentList.toMutableList())
            is MomentsAdapter -> adapter.submitList(adapter.currentList.toMutableList())
            else -> return
        }
    }
    /**
     * Only a positive width that differs from the old one triggers a resubmit: a width going from
     * 0 to 1080 does, while a height-only change at width 1080 does not.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && w != oldw) {
            reapplyCurrentListForSizeChange()
        }
    }
}
