// Stand-in for the Blaze SDK's placeholder-adapter factory (initializers.SkeletonsInitializer), missing from the tree.
// Index 11 = moments grid, 12 = moments row.
package initializers

import com.ixsafen.blazesdk.features.moments.widgets.base.BlazeBaseMomentsWidget
import com.ixsafen.blazesdk.features.moments.widgets.grid.MomentsWidgetsGridList
import com.ixsafen.blazesdk.features.moments.widgets.row.MomentsWidgetsRowList
import skeletons.GridSkeletonsAdapter
import skeletons.RowSkeletonsAdapter

@Suppress("UNCHECKED_CAST")
class SkeletonsInitializer<T>(private val widget: BlazeBaseMomentsWidget, private val index: Int) : () -> T {
    override fun invoke(): T = when (index) {
        11 -> GridSkeletonsAdapter(widget.context, (widget as MomentsWidgetsGridList).containerSizeProviderForAdapter)
        else -> RowSkeletonsAdapter(widget.context, (widget as MomentsWidgetsRowList).containerSizeProviderForAdapter)
    } as T
}
