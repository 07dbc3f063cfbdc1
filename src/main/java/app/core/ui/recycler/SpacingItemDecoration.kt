package app.core.ui.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val viewAdapterPosition = parent.getChildAdapterPosition(view)
        if (viewAdapterPosition > -1) {
            // Outer sides get the full spacing and inner sides get half, so two neighbours add up
            // to one full gap. Example: with spacing 16, 3 spans and 9 items, position 0 gets 16,
            // 16, 8, 8 and position 4 gets 8 on every side.
            val padding = viewAdapterPosition.region(parent).let { region ->
                Rect(
                    when (viewAdapterPosition.edge(parent)) {
                        Edge.LEFT -> spacing
                        Edge.MIDDLE -> spacing / 2
                        Edge.RIGHT -> spacing / 2
                    },
                    when (region) {
                        Region.TOP -> spacing
                        Region.MIDDLE -> spacing / 2
                        Region.BOTTOM -> spacing / 2
                    },
                    when (viewAdapterPosition.edge(parent)) {
                        Edge.LEFT -> spacing / 2
                        Edge.MIDDLE -> spacing / 2
                        Edge.RIGHT -> spacing
                    },
                    when (region) {
                        Region.TOP -> spacing / 2
                        Region.MIDDLE -> spacing / 2
                        Region.BOTTOM -> spacing
                    }
                )
            }
            // The values are written into outRect field by field.
            outRect.left = padding.left
            outRect.top = padding.top
            outRect.right = padding.right
            outRect.bottom = padding.bottom
        }
    }

    enum class Edge {
        LEFT,
        MIDDLE,
        RIGHT;
        companion object
    }

    enum class Region {
        TOP,
        MIDDLE,
        BOTTOM;
        companion object
    }

    private fun Int.edge(parent: RecyclerView): Edge {
        val spanCount = parent.layoutManager.let { if (it is GridLayoutManager) it.spanCount else 1 }
        // Each position is matched to its column. With one span, every position gives 0, which
        // matches LEFT first, so the item gets the full spacing on the left and half on the right.
        return when (this % spanCount) {
            0 -> Edge.LEFT
            spanCount - 1 -> Edge.RIGHT
            else -> Edge.MIDDLE
        }
    }

    private fun Int.region(parent: RecyclerView): Region {
        // Layouts other than GridLayoutManager count as one span.
        val spanCount = parent.layoutManager.let { if (it is GridLayoutManager) it.spanCount else 1 }
        return when {
            this < spanCount -> Region.TOP
            // The last spanCount positions count as BOTTOM whether or not the final row is full:
            // with 7 items and 3 spans, positions 4 to 6 are BOTTOM. TOP is tested first, so it
            // wins when the list has fewer than two rows.
            this >= (parent.adapter?.itemCount ?: 0) - spanCount -> Region.BOTTOM
            else -> Region.MIDDLE
        }
    }

}
