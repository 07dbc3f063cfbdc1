package com.ixsafen.blazesdk.features.compose

import androidx.annotation.Keep
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.ixsafen.blazesdk.features.stories.widgets.grid.StoriesWidgetsGridList

@Keep
@Composable
/**
 * Shows a stories grid widget. The native view is created and initialized once and then kept in [widgetStoriesStateHandler].
 *
 * @param modifier Modifier to be applied to the widget.
 * @param widgetStoriesStateHandler State handler holding the widget's configuration and its native view.
 */
fun StoriesWidgetsGrid(
    modifier: Modifier,
    widgetStoriesStateHandler: WidgetStoriesStateHandler,
) {
    // A view of any other type held by the handler is not reused; a new grid view replaces it.
    var widgetGrid = widgetStoriesStateHandler.widgetNativeView as? StoriesWidgetsGridList
    if (widgetGrid == null) {
        widgetGrid = StoriesWidgetsGridList(LocalContext.current)
        // Stored before initWidget, so later compositions skip initialization.
        widgetStoriesStateHandler.widgetNativeView = widgetGrid
        widgetGrid.initWidget(
            widgetStoriesStateHandler.blazeStoryTheme,
            widgetStoriesStateHandler.dataSourceType,
            widgetStoriesStateHandler.cachingLevel,
            widgetStoriesStateHandler.widgetId,
            widgetStoriesStateHandler.widgetDelegate,
            widgetStoriesStateHandler.perItemStyleOverrides,
        )
    }
    // The update block is empty, so handler changes after the first composition do not reach the
    // view.
    AndroidView(
        { widgetGrid },
        modifier = modifier,
    ) { _ -> }
}
