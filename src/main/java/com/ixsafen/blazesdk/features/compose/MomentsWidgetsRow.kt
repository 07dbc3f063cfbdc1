package com.ixsafen.blazesdk.features.compose

import androidx.annotation.Keep
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.ixsafen.blazesdk.features.moments.widgets.row.MomentsWidgetsRowList

@Keep
@Composable
/**
 * Shows a moments row widget. The native view is created and initialized once and then kept in [widgetMomentsStateHandler].
 *
 * @param modifier Modifier to be applied to the widget.
 * @param widgetMomentsStateHandler State handler holding the widget's configuration and its native view.
 */
fun MomentsWidgetsRow(
    modifier: Modifier,
    widgetMomentsStateHandler: WidgetMomentsStateHandler,
) {
    widgetMomentsStateHandler.blazeMomentTheme.widgetLayout.maxDisplayItemsCount
    MomentsWidgetsRowContent(
        modifier = modifier,
        widgetMomentsStateHandler = widgetMomentsStateHandler,
    )
}

/**
 * Builds the row view on first composition and reuses the handler's copy afterwards.
 */
@Composable
fun MomentsWidgetsRowContent(
    modifier: Modifier,
    widgetMomentsStateHandler: WidgetMomentsStateHandler,
) {
    // A view of any other type held by the handler is not reused; a new row view replaces it.
    var widgetGridRow = widgetMomentsStateHandler.widgetNativeView as? MomentsWidgetsRowList
    if (widgetGridRow == null) {
        widgetGridRow = MomentsWidgetsRowList(LocalContext.current)
        widgetMomentsStateHandler.widgetNativeView = widgetGridRow
        // The row's initWidget takes preload third, so the rest is passed by name; the read-status
        // flag has no parameter in the view and is not passed into preload.
        widgetGridRow.initWidget(
            widgetMomentsStateHandler.blazeMomentTheme,
            widgetMomentsStateHandler.dataSourceType,
            cachingLevel = widgetMomentsStateHandler.cachingLevel,
            widgetId = widgetMomentsStateHandler.widgetId,
            widgetDelegate = widgetMomentsStateHandler.widgetDelegate,
            perItemStyleOverrides = widgetMomentsStateHandler.perItemStyleOverrides,
        )
    }
    // The update block is empty, so recomposition leaves the existing view unchanged.
    AndroidView(
        { widgetGridRow },
        modifier = modifier,
    ) { _ -> }
}
