// Stand-in for the Blaze SDK's moments widget base view (BlazeBaseMomentsWidget), missing from the tree.
// initWidgetInternal converts a copy of the theme and loads the items from viewmodel.WidgetContentSource.
package com.ixsafen.blazesdk.features.moments.widgets.base

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.ixsafen.blazesdk.core.base_classes.models.BlazeMomentTheme
import com.ixsafen.blazesdk.core.delegates.BlazePlayerType
import com.ixsafen.blazesdk.core.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.core.managers.CachingLevel
import com.ixsafen.blazesdk.core.models.BlazeResult
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.features.compose.WidgetMomentsContract
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemStyleOverrides
import helpers.deepCopy
import viewmodel.WidgetContentSource

abstract class BlazeBaseMomentsWidget(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), WidgetMomentsContract {

    lateinit var theme: BlazeMomentTheme
        private set
    private var dataSource: BlazeDataSourceType? = null
    private var widgetId: String = ""
    private var widgetDelegate: BlazeWidgetDelegate? = null
    var styleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides?> = emptyMap()
        private set
    var momentsAdsConfigType = BlazeMomentsAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG
        private set

    fun initWidgetInternal(
        blazeMomentTheme: BlazeMomentTheme,
        dataSource: BlazeDataSourceType,
        cachingLevel: CachingLevel,
        widgetId: String,
        preload: Boolean,
        widgetDelegate: BlazeWidgetDelegate,
        perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides>,
    ) {
        theme = blazeMomentTheme.deepCopy().apply { applyThemeValuesConversionIfNeeded(context) }
        this.dataSource = dataSource
        this.widgetId = widgetId
        this.widgetDelegate = widgetDelegate
        styleOverrides = perItemStyleOverrides
        if (preload) load()
    }

    private fun load() {
        val source = dataSource ?: return
        showLoading()
        when (val result = WidgetContentSource.load(source)) {
            is BlazeResult.Success -> showItems(ArrayList(result.value))
            is BlazeResult.Error -> showError(result)
        }
    }

    protected fun onLoadingStarted() {
        widgetDelegate?.onDataLoadStarted(BlazePlayerType.MOMENTS, widgetId)
    }

    protected fun onLoadingFinished() {}

    override fun updateWidgetsUi() = reapplyCurrentListForSizeChange()

    override fun updateOverrideStyles(
        overrideStyles: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides?>?,
        shouldApplyStylesToAll: Boolean,
    ) {
        styleOverrides = if (shouldApplyStylesToAll) overrideStyles.orEmpty() else styleOverrides + overrideStyles.orEmpty()
        reapplyCurrentListForSizeChange()
    }

    override fun updateAdsConfigType(momentsAdsConfigType: BlazeMomentsAdsConfigType) {
        this.momentsAdsConfigType = momentsAdsConfigType
    }

    override fun reloadData(resetReadItems: Boolean) = load()

    override fun updateDataSource(listType: BlazeDataSourceType) {
        dataSource = listType
        load()
    }

    abstract fun showError(error: BlazeResult.Error)
    abstract fun showItems(list: ArrayList<*>)
    abstract fun showLoading()
    abstract fun reapplyCurrentListForSizeChange()
}
