// Stand-in for the Blaze SDK's widget sizing helpers (sizing.ContainerSizeProvider and sizing.WidgetItemDecoration;
// the first commit also imported them as widgetlayout.ContainerSizeProvider / widgetlayout.LayoutDecoration).
package sizing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetLayout

/** The size of the widget that holds the items. */
class ContainerSizeProvider(val container: View) {
    val width: Int get() = container.width
    val height: Int get() = container.height
}

/** Spacing between items; the stand-in adds none (0 = grid, 1 = row). */
class WidgetItemDecoration(private val layout: BlazeWidgetLayout, private val index: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.setEmpty()
    }
}
