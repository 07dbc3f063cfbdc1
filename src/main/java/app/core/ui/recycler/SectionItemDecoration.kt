/*
 * Sets each item's offsets from a Padding chosen by the item's view type. Only the first and last
 * items get their leading or trailing side replaced. Orientation decides whether that side is left
 * and right or top and bottom, and the other sides always come from the padding.
 */
package app.core.ui.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Padding is looked up in decorations using the adapter's item view type, falling back to
 * defaultItemDecoration. The first and last items may override their leading or trailing side.
 */
class SectionItemDecoration(
        private val decorations: Map<Int, Padding> = emptyMap(),
        private val defaultItemDecoration: Padding = Padding(),
        private val firstItemOffset: Int? = null,
        private val lastItemOffset: Int? = null,
        private val orientation: Int = RecyclerView.VERTICAL
) : RecyclerView.ItemDecoration() {

    // Copies the padding into this rect, using the given sides where they are set.
    fun Rect.copyWithOverrides(
        padding: Rect,
        left: Int? = null,
        top: Int? = null,
        right: Int? = null,
        bottom: Int? = null
    ): Rect = apply {
            // A null override falls back to the padding's side, so passing 0 gives a real zero
            // offset and is not treated as unset.
            this.left = left ?: padding.left
            this.top = top ?: padding.top
            this.right = right ?: padding.right
            this.bottom = bottom ?: padding.bottom
        }

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        // Views without an adapter position return -1 and leave outRect untouched.
        val viewAdapterPosition = parent.getChildAdapterPosition(view)

        if(viewAdapterPosition > -1) {
            // Null when there is no adapter, and then the last-item branch can never match.
            val lastItemPosition = parent.adapter?.itemCount?.minus(1)
            val padding = parent.adapter?.getItemViewType(viewAdapterPosition)?.let { decorations[it] }
                ?: defaultItemDecoration
            if (orientation == RecyclerView.HORIZONTAL) {
                when {
                    // Position 0 is tested first, so in a one-item list that item gets only the
                    // first-item override, even though it is also the last item.
                    viewAdapterPosition == 0 -> outRect.copyWithOverrides(padding.paddingRect, left = firstItemOffset)
                    lastItemPosition != null && viewAdapterPosition == lastItemPosition ->
                        outRect.copyWithOverrides(padding.paddingRect, right = lastItemOffset)
                    else -> outRect.copyWithOverrides(padding.paddingRect)
                }
            } else {
                when {
                    viewAdapterPosition == 0 -> outRect.copyWithOverrides(padding.paddingRect, top = firstItemOffset)
                    lastItemPosition != null && viewAdapterPosition == lastItemPosition ->
                        outRect.copyWithOverrides(padding.paddingRect, bottom = lastItemOffset)
                    else -> outRect.copyWithOverrides(padding.paddingRect)
                }
            }
        }
    }
}
