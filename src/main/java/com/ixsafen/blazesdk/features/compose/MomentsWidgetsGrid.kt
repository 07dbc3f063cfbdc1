package com.ixsafen.blazesdk.features.compose

import androidx.annotation.Keep
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.ixsafen.blazesdk.features.moments.widgets.grid.MomentsWidgetsGridList

@Keep
@Composable
/**
 * Shows a moments grid widget. The native view is created and initialized once and then kept in [widgetMomentsStateHandler].
 *
 * @param modifier Modifier to be applied to the widget.
 * @param widgetMomentsStateHandler State handler holding the widget's configuration and its native view.
 */
fun MomentsWidgetsGrid(
    modifier: Modifier,
    widgetMomentsStateHandler: WidgetMomentsStateHandler,
) {
    // A view of any other type held by the handler is not reused; a new grid view replaces it.
    var widgetGridRow = widgetMomentsStateHandler.widgetNativeView as? MomentsWidgetsGridList
    if (widgetGridRow == null) {
        widgetGridRow = MomentsWidgetsGridList(LocalContext.current)
        // Stored before initWidget, so later compositions reuse this view and never run initWidget
        // again.
        widgetMomentsStateHandler.widgetNativeView = widgetGridRow
        widgetGridRow.initWidget(
            widgetMomentsStateHandler.blazeMomentTheme,
            widgetMomentsStateHandler.dataSourceType,
            widgetMomentsStateHandler.cachingLevel,
            widgetMomentsStateHandler.widgetId,
            widgetDelegate = widgetMomentsStateHandler.widgetDelegate,
            perItemStyleOverrides = widgetMomentsStateHandler.perItemStyleOverrides,
        )
    }
    // The update block is empty, so recomposition does not push handler changes into the view.
    AndroidView(
        { widgetGridRow },
        modifier = modifier,
    ) { _ -> }
}
