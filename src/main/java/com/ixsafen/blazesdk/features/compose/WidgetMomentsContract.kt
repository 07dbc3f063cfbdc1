/*
 * Lists the calls a moments widget view takes after it is built: redraw its UI, swap per-item
 * style overrides, change the ads setup, reload its data or switch its data source.
 */
package com.ixsafen.blazesdk.features.compose

import androidx.annotation.Keep
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemStyleOverrides

@Keep
/**
 * Contract implemented by the native moments widget views.
 */
interface WidgetMomentsContract {

    fun updateWidgetsUi()

    /**
     * Defaults set here hold for every implementation, since an override cannot redeclare them, so
     * shouldApplyStylesToAll is true unless the caller passes false.
     */
    fun updateOverrideStyles(overrideStyles: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides?>?, shouldApplyStylesToAll: Boolean = true)

    fun updateAdsConfigType(momentsAdsConfigType: BlazeMomentsAdsConfigType)

    fun reloadData(resetReadItems: Boolean = false)

    fun updateDataSource(listType: BlazeDataSourceType)
}
