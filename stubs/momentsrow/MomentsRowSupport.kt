// Stand-in for the Blaze SDK's moments row helpers (momentsrow.LazyBindingFactory, MomentsAdapter), missing from the
// tree. LazyBindingFactory index 0 = the binding, 1 = the adapter.
package momentsrow

import android.content.Context
import android.view.LayoutInflater
import com.ixsafen.blazesdk.features.moments.widgets.row.MomentsWidgetsRowList
import databinding.MomentsWidgetsRowBinding
import sizing.ContainerSizeProvider
import widgetsupport.WidgetItemsAdapter

class MomentsAdapter(context: Context, sizeProvider: () -> ContainerSizeProvider, onAttached: () -> Unit) :
    WidgetItemsAdapter(context, sizeProvider, onAttached)

@Suppress("UNCHECKED_CAST")
class LazyBindingFactory<T>(
    private val context: Context,
    private val widget: MomentsWidgetsRowList,
    private val index: Int,
) : () -> T {
    override fun invoke(): T = when (index) {
        0 -> MomentsWidgetsRowBinding.inflate(LayoutInflater.from(context), widget)
        else -> MomentsAdapter(context, { widget.containerSizeProviderForAdapter }, { widget.setupRecyclerViewIfNeeded() })
    } as T
}
