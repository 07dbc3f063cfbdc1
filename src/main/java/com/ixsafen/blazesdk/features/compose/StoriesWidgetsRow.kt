package com.ixsafen.blazesdk.features.compose

import androidx.annotation.Keep
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.ixsafen.blazesdk.features.stories.widgets.row.StoriesWidgetsRowList

@Keep
@Composable
/**
 * Shows a stories row widget. The native view is created and initialized once and then kept in [widgetStoriesStateHandler].
 *
 * @param modifier Modifier to be applied to the widget.
 * @param widgetStoriesStateHandler State handler holding the widget's configuration and its native view.
 */
fun StoriesWidgetsRow(
    modifier: Modifier,
    widgetStoriesStateHandler: WidgetStoriesStateHandler,
) {
    widgetStoriesStateHandler.blazeStoryTheme.widgetLayout.maxDisplayItemsCount
    StoriesWidgetsRowContent(
        modifier = modifier,
        widgetStoriesStateHandler = widgetStoriesStateHandler,
    )
}

/**
 * Builds the row view on first composition and reuses the handler's copy afterwards.
 */
@Composable
fun StoriesWidgetsRowContent(
    modifier: Modifier,
    widgetStoriesStateHandler: WidgetStoriesStateHandler,
) {
    // A view of any other type held by the handler is not reused; a new row view replaces it.
    var widgetRow = widgetStoriesStateHandler.widgetNativeView as? StoriesWidgetsRowList
    if (widgetRow == null) {
        widgetRow = StoriesWidgetsRowList(LocalContext.current)
        widgetStoriesStateHandler.widgetNativeView = widgetRow
        // Unlike the moments widgets, no read-status ordering flag is passed.
        widgetRow.initWidget(
            widgetStoriesStateHandler.blazeStoryTheme,
            widgetStoriesStateHandler.dataSourceType,
            widgetStoriesStateHandler.cachingLevel,
            widgetStoriesStateHandler.widgetId,
            widgetStoriesStateHandler.widgetDelegate,
            widgetStoriesStateHandler.perItemStyleOverrides,
        )
    }
    // The update block is empty, so recomposition leaves the existing view unchanged.
    AndroidView(
        { widgetRow },
        modifier = modifier,
    ) { _ -> }
}
