/*
 * Holds the settings for one stories widget (id, theme, data source, caching level, delegate and
 * per-item style overrides) and passes update requests on to an attached WidgetStoriesContract
 * view. The view lives in widgetNativeView, which starts null. While it is null, every public
 * method does nothing, except updateDataSource, which still records the new source. The secondary
 * constructors and @JvmOverloads give Java callers the shorter argument lists that Kotlin gets
 * from default values.
 */
package com.ixsafen.blazesdk.features.compose

import androidx.annotation.Keep
import com.ixsafen.blazesdk.core.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.core.managers.CachingLevel
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.features.stories.theme.BlazeStoryTheme
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemStyleOverrides

@Keep
class WidgetStoriesStateHandler @Keep constructor(
    internal val widgetId: String,
    internal val blazeStoryTheme: BlazeStoryTheme,
    internal var dataSourceType: BlazeDataSourceType,
    internal val cachingLevel: CachingLevel = CachingLevel.DEFAULT,
    internal val widgetDelegate: BlazeWidgetDelegate,
    internal var perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides> =
        emptyMap()
) {
    /**
     * Internal and null at first; no method in this class assigns it, so calls made before it is
     * set are dropped.
     */
    internal var widgetNativeView: WidgetStoriesContract? = null

    // Secondary constructor
    @Keep
    constructor(widgetId: String, blazeStoryTheme: BlazeStoryTheme, dataSourceType: BlazeDataSourceType, widgetDelegate: BlazeWidgetDelegate) : this(
        widgetId,
        blazeStoryTheme,
        dataSourceType,
        CachingLevel.DEFAULT,
        widgetDelegate,
        emptyMap()
    )

    // Secondary constructor
    @Keep
    constructor(widgetId: String, blazeStoryTheme: BlazeStoryTheme, dataSourceType: BlazeDataSourceType, cachingLevel: CachingLevel, widgetDelegate: BlazeWidgetDelegate) : this(
        widgetId,
        blazeStoryTheme,
        dataSourceType,
        cachingLevel,
        widgetDelegate,
        emptyMap()
    )

    /**
     * With no argument, false is forwarded, so a plain reload runs without preloading.
     */
    @Keep
    @JvmOverloads
    fun reloadData(withPreload: Boolean = false) {
        widgetNativeView?.reloadData(withPreload)
    }

    /**
     * applyChangesToCurrentItem defaults to true, so the item already showing takes the new
     * overrides unless the caller opts out.
     */
    @Keep
    @JvmOverloads
    fun updateOverrideStyles(perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides>, applyChangesToCurrentItem: Boolean = true) {
        widgetNativeView?.updateOverrideStyles(perItemStyleOverrides, applyChangesToCurrentItem)
    }

    @Keep
    fun updateAdsConfigType(storiesAdsConfigType: BlazeStoriesAdsConfigType) {
        widgetNativeView?.updateAdsConfigType(storiesAdsConfigType)
    }

    @Keep
    fun updateDataSource(dataSource: BlazeDataSourceType) {
        // Stored before forwarding so the handler keeps the latest source even while no view is
        // attached.
        this.dataSourceType = dataSource
        widgetNativeView?.updateDataSource(dataSource)
    }

    @Keep
    fun updateWidgetsUi() {
        widgetNativeView?.updateWidgetsUi()
    }
}
