// Stand-in for the Blaze SDK's moments Compose state handler (WidgetMomentsStateHandler), missing from the tree; it
// holds what the moments composables read, like WidgetStoriesStateHandler does for stories.
package com.ixsafen.blazesdk.features.compose

import com.ixsafen.blazesdk.core.base_classes.models.BlazeMomentTheme
import com.ixsafen.blazesdk.core.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.core.managers.CachingLevel
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemStyleOverrides

class WidgetMomentsStateHandler(
    internal val widgetId: String,
    internal val blazeMomentTheme: BlazeMomentTheme,
    internal var dataSourceType: BlazeDataSourceType,
    internal val cachingLevel: CachingLevel = CachingLevel.DEFAULT,
    internal val shouldOrderMomentsByReadStatus: Boolean = false,
    internal val widgetDelegate: BlazeWidgetDelegate,
    internal var perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides> = emptyMap(),
) {
    internal var widgetNativeView: WidgetMomentsContract? = null
}
