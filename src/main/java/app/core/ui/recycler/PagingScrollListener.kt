/*
 * Drives endless paging for a RecyclerView. On each scroll it compares the item count with the
 * count from the previous call and asks the subclass to load the next page when the last visible
 * item nears the end. loading stays true after a request until the item count grows past
 * previousTotal, so one page is requested at a time. A drop in the item count resets currentPage
 * to startingPageIndex.
 */
package app.core.ui.recycler

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

abstract class PagingScrollListener(
    layoutManager: LinearLayoutManager,
    val startingPageIndex: Int,
    private var reversed: Boolean
): RecyclerView.OnScrollListener() {
    private var layoutManager: RecyclerView.LayoutManager = layoutManager
    var previousTotal = 0
    /**
     * Starts true, so nothing is requested until the first items arrive and the count exceeds
     * previousTotal.
     */
    var loading = true
    private val visibleThreshold = 2
    var currentPage = startingPageIndex

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = layoutManager.itemCount
        var lastVisibleItemPosition = 0

        val lm = layoutManager
        when (lm) {
            is StaggeredGridLayoutManager -> {
                val lastVisibleItemPositions = IntArray(lm.spanCount)

                for (i in 0 until lm.spanCount) {
                    // One position is taken per span; the highest is kept in the loop below.
                    lastVisibleItemPositions[i] = lm.findLastVisibleItemPositions(null)[i]
                }

                // Highest last visible position over all spans.
                for (i in 0 until lm.spanCount) {
                    if (i == 0) lastVisibleItemPosition = lastVisibleItemPositions[i]
                    else if (lastVisibleItemPositions[i] > lastVisibleItemPosition)
                        lastVisibleItemPosition = lastVisibleItemPositions[i]
                }
            }
            is GridLayoutManager -> lastVisibleItemPosition = lm.findLastVisibleItemPosition()
            is LinearLayoutManager -> lastVisibleItemPosition = lm.findLastVisibleItemPosition()
        }

        // A shrinking list, such as after a refresh, restarts paging; with an empty list loading
        // is set so the next growth from 0 clears it.
        if (totalItemCount < previousTotal) {
            this.currentPage = this.startingPageIndex
            this.previousTotal = totalItemCount
            if (totalItemCount == 0) this.loading = true
        }

        // When reversed, the count has to grow by more than one item: from a previousTotal of 20,
        // 21 items keep loading set and 22 clear it.
        if (loading && (layoutManager.itemCount - (if (reversed) 1 else 0)) > previousTotal) {
            loading = false
        }

        // Request the next page once the end of the list comes within visibleThreshold items.
        if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
            currentPage++
            onLoadMore(currentPage, totalItemCount, recyclerView)
            loading = true
        }

        // Stored so the next call can detect growth or shrinkage.
        previousTotal = totalItemCount
    }

    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView)
}
