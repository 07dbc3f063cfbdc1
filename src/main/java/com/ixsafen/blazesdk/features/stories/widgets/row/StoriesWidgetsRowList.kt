/*
 * Shows stories in one horizontal row by switching a RecyclerView between a skeleton adapter,
 * filled with copies of the theme's widget layout while loading and emptied on error, and a
 * stories adapter for real items. A horizontal linear layout manager, padding, animator and
 * decoration are configured from theme.widgetLayout through a callback handed to the stories
 * adapter. Whether the row scrolls is read from the theme on every scroll check, while padding and
 * decoration are fixed at setup. initWidget binds at once if attached, otherwise through an attach
 * listener. A height change resubmits the current list so items are rebound to the new size.
 */
package com.ixsafen.blazesdk.features.stories.widgets.row

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.Keep
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixsafen.blazesdk.BlazeSDK
import com.ixsafen.blazesdk.core.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.core.managers.CachingLevel
import com.ixsafen.blazesdk.core.models.BlazeResult
import com.ixsafen.blazesdk.features.stories.theme.BlazeStoryTheme
import com.ixsafen.blazesdk.features.stories.widgets.base.BlazeBaseStoryWidget
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemStyleOverrides
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetLayout
import databinding.StoriesWidgetsRowListBinding
import extensions.setItemDecoration
import rowsupport.StoriesRowAdapter
import sizing.ContainerSizeProvider
import sizing.WidgetItemDecoration
import skeletons.RowSkeletonsAdapter
import widgetsupport.InitWidgetOnAttachListener
import java.util.ArrayList

/**
 * StoriesWidgetsRowList is a custom view that extends BlazeBaseStoryWidget and is used to display a row of Blaze widgets in the Blaze SDK.
 *
 * @property context The Android context used to initialize the view.
 * @property attrs The attribute set used to initialize the view, obtained from the XML layout.
 */
class StoriesWidgetsRowList @Keep @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_VALUE,
    defStyleRes: Int = DEFAULT_VALUE
) : BlazeBaseStoryWidget(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * DEFAULT_VALUE supplies the defStyleAttr and defStyleRes constructor defaults and, unlike the
     * grid's, is private.
     */
    companion object {
        private const val DEFAULT_VALUE = 0

        /**
         * Number of placeholders shown when maxDisplayItemsCount is Int.MAX_VALUE, meaning no item
         * limit.
         */
        private const val SKELETON_SIZE = 15
    }

    /**
     * Guarded by a null layoutManager check, so margins and decoration are applied once per view
     * from the theme current at that moment.
     */
    private fun setupRecyclerViewIfNeeded() {
        if (binding.blazeWidgetsRowListRV.layoutManager == null) {
            binding.blazeWidgetsRowListRV.layoutManager =
                object : LinearLayoutManager(context, HORIZONTAL, false) {
                    // Read on every scroll check rather than captured, so isScrollEnabled changed
                    // in the current theme takes effect without rebuilding the layout manager.
                    override fun canScrollHorizontally() = theme.widgetLayout.isScrollEnabled
                    // Auto-measure lets a wrap_content row size itself to the height of its items.
                    override fun isAutoMeasureEnabled() = true
                }
            // Theme margins become padding on the RecyclerView, insetting the row's items.
            binding.blazeWidgetsRowListRV.setPadding(
                theme.widgetLayout.margins.start,
                theme.widgetLayout.margins.top,
                theme.widgetLayout.margins.end,
                theme.widgetLayout.margins.bottom
            )
            // Clearing the animator keeps refreshItems resubmissions from running change
            // animations.
            binding.blazeWidgetsRowListRV.itemAnimator = null
            // The decoration receives 1 here, the same value this class hands to
            // InitWidgetOnAttachListener; the grid passes 0 to both.
            binding.blazeWidgetsRowListRV.setItemDecoration(WidgetItemDecoration(theme.widgetLayout, 1))
        }
    }

    /**
     * First access inflates the row layout into this view, whichever method touches it first.
     */
    private val binding by lazy {
        StoriesWidgetsRowListBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Gets a lambda that builds a new ContainerSizeProvider on each call and a callback that
     * performs the one-time row setup.
     */
    private val storiesAdapter by lazy {
        StoriesRowAdapter(
            context,
            { containerSizeProviderForAdapter },
            { setupRecyclerViewIfNeeded() },
        )
    }

    /**
     * Clears items and leaves the skeleton adapter showing an empty list, so an error displays no
     * placeholders.
     */
    override fun showError(error: BlazeResult.Error) {
        clearAdapterItemsIfNeeded()
        if (binding.blazeWidgetsRowListRV.adapter != skeletonsAdapter) binding.blazeWidgetsRowListRV.adapter =
            skeletonsAdapter
        skeletonsAdapter.submitList(listOf())
    }

    /**
     * Swaps to the stories adapter before clearing and submitting; a throwable is passed to
     * BlazeSDK.globalThrowableCatcher instead of propagating.
     */
    override fun showItems(dataSource: ArrayList<*>?) {
        try {
            if (binding.blazeWidgetsRowListRV.adapter != storiesAdapter) {
                binding.blazeWidgetsRowListRV.adapter = storiesAdapter
            }
            clearAdapterItemsIfNeeded()
            storiesAdapter.submitList(dataSource)
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(t, null)
        }
    }

    /**
     * Submits the placeholders before starting the skeleton effect, inside one try block.
     */
    override fun showLoading() {
        try {
            // Switch to the skeletons adapter while loading
            if (binding.blazeWidgetsRowListRV.adapter != skeletonsAdapter) binding.blazeWidgetsRowListRV.adapter =
                skeletonsAdapter
            skeletonsAdapter.submitList(
                createSkeletonsList()
            )
            startSkeletonEffect()
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(t, null)
        }
        // Outside the try: the stories list is emptied even if the skeleton step threw, and a
        // failure here is not caught.
        storiesAdapter.submitList(null)
    }

    /**
     * Returns without action when there is no adapter or it is neither of the two known types.
     */
    override fun refreshItems() {
        // Re-submit a copy of the current items so they are bound again
        when (val adapter = binding.blazeWidgetsRowListRV.adapter ?: return) {
            is RowSkeletonsAdapter -> adapter.submitList(adapter.currentList.toList())
            is StoriesRowAdapter -> adapter.submitList(adapter.currentList.toList())
            else -> return
        }
    }

    /**
     * Refreshes on a new, nonzero height: 0 to 300 refreshes, while a width-only change at height
     * 300 does not.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (h > 0 && h != oldh) {
            refreshItems()
        }
    }

    /**
     * Getter that creates a new ContainerSizeProvider around this view on every access.
     */
    private val containerSizeProviderForAdapter get() = ContainerSizeProvider(this)

    /**
     * For example, Int.MAX_VALUE yields 15 placeholders and 4 yields four; a count of zero or
     * below makes an empty range and therefore an empty list.
     */
    private fun createSkeletonsList(): List<BlazeWidgetLayout> {
        return mutableListOf<BlazeWidgetLayout>().apply {
            val skeletonsCount = if (theme.widgetLayout.maxDisplayItemsCount == Int.MAX_VALUE) SKELETON_SIZE
            else theme.widgetLayout.maxDisplayItemsCount
            for (i in 0 until skeletonsCount) {
                // Adds a distinct copy of the theme layout for each placeholder.
                add(theme.widgetLayout.copy())
            }
        }
    }

    /**
     * Built once on first use, so it keeps the single ContainerSizeProvider created at that
     * moment.
     */
    private val skeletonsAdapter by lazy {
        RowSkeletonsAdapter(
            context,
            containerSizeProviderForAdapter,
        )
    }

    // region init
    /**
     * Initializes the widget with the provided configuration.
     *
     * @param blazeStoryTheme The theme for the story.
     * @param dataSource An instance of BlazeDataSourceType.
     * @param cachingLevel An instance of CachingLevel.
     * @param widgetId A string representing the widget ID.
     * @param widgetDelegate An instance of BlazeWidgetDelegate to handle events.
     * @param perItemStyleOverrides Map of BlazeWidgetItemCustomMapping to BlazeWidgetItemStyleOverrides.
     */
    @Keep
    fun initWidget(
        blazeStoryTheme: BlazeStoryTheme,
        dataSource: BlazeDataSourceType,
        cachingLevel: CachingLevel = BlazeSDK.cachingLevel,
        widgetId: String,
        widgetDelegate: BlazeWidgetDelegate,
        perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides> = mapOf(),
    ) {
        // bindWidget needs the view attached. Otherwise it waits for the attach listener to run it.
        if (ViewCompat.isAttachedToWindow(this)) {
            // The view is attached, so binding happens immediately.
            bindWidget(
                blazeStoryTheme,
                dataSource,
                cachingLevel,
                widgetId,
                widgetDelegate,
                perItemStyleOverrides
            )
        } else {
            // Defers binding until attach; the trailing 1 is the row's value, the same one given
            // to WidgetItemDecoration.
            addOnAttachStateChangeListener(
                InitWidgetOnAttachListener(
                    this,
                    this,
                    blazeStoryTheme,
                    dataSource,
                    cachingLevel,
                    widgetId,
                    widgetDelegate,
                    perItemStyleOverrides,
                    1
                )
            )
        }
    }

    /**
     * Initializes the widget without initial [perItemStyleOverrides].
     */
    @Keep
    fun initWidget(
        blazeStoryTheme: BlazeStoryTheme,
        dataSource: BlazeDataSourceType,
        cachingLevel: CachingLevel,
        widgetId: String,
        widgetDelegate: BlazeWidgetDelegate
    ) {
        // Forwards with an empty overrides map, so no item is restyled.
        initWidget(
            blazeStoryTheme,
            dataSource,
            cachingLevel,
            widgetId,
            widgetDelegate,
            mapOf(),
        )
    }

    /**
     * Initializes the widget without required [cachingLevel] and initial [perItemStyleOverrides].
     */
    @Keep
    fun initWidget(
        blazeStoryTheme: BlazeStoryTheme,
        dataSource: BlazeDataSourceType,
        widgetId: String,
        widgetDelegate: BlazeWidgetDelegate
    ) {
        // Omitting cachingLevel makes Kotlin evaluate its default, BlazeSDK.cachingLevel, at the
        // time of this call.
        initWidget(
            blazeStoryTheme = blazeStoryTheme,
            dataSource = dataSource,
            widgetId = widgetId,
            widgetDelegate = widgetDelegate,
            perItemStyleOverrides = mapOf(),
        )
    }
    // endregion
}
