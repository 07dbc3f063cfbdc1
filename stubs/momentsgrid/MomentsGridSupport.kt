// Stand-in for the Blaze SDK's moments grid helpers (momentsgrid.LazyBindingFactory, MomentsAdapter,
// WidgetAttachListener), missing from the tree. LazyBindingFactory index 0 = the binding, 1 = the adapter.
package momentsgrid

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.ixsafen.blazesdk.core.base_classes.models.BlazeMomentTheme
import com.ixsafen.blazesdk.core.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.core.managers.CachingLevel
import com.ixsafen.blazesdk.features.moments.widgets.base.BlazeBaseMomentsWidget
import com.ixsafen.blazesdk.features.moments.widgets.grid.MomentsWidgetsGridList
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemStyleOverrides
import databinding.MomentsWidgetsGridBinding
import sizing.ContainerSizeProvider
import widgetsupport.WidgetItemsAdapter

class MomentsAdapter(context: Context, sizeProvider: () -> ContainerSizeProvider, onAttached: () -> Unit) :
    WidgetItemsAdapter(context, sizeProvider, onAttached)

@Suppress("UNCHECKED_CAST")
class LazyBindingFactory<T>(
    private val context: Context,
    private val widget: MomentsWidgetsGridList,
    private val index: Int,
) : () -> T {
    override fun invoke(): T = when (index) {
        0 -> MomentsWidgetsGridBinding.inflate(LayoutInflater.from(context), widget)
        else -> MomentsAdapter(context, { widget.containerSizeProviderForAdapter }, { widget.setupRecyclerViewIfNeeded() })
    } as T
}

/** Runs initWidgetInternal once the widget is attached (index 0 = grid, 1 = row). */
class WidgetAttachListener(
    private val view: View,
    private val widget: BlazeBaseMomentsWidget,
    private val blazeMomentTheme: BlazeMomentTheme,
    private val dataSource: BlazeDataSourceType,
    private val cachingLevel: CachingLevel,
    private val widgetId: String,
    private val preload: Boolean,
    private val widgetDelegate: BlazeWidgetDelegate,
    private val perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides>,
    private val index: Int,
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        view.removeOnAttachStateChangeListener(this)
        widget.initWidgetInternal(blazeMomentTheme, dataSource, cachingLevel, widgetId, preload, widgetDelegate, perItemStyleOverrides)
    }

    override fun onViewDetachedFromWindow(v: View) {}
}
