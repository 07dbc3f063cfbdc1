/*
 * MVP contract of the gallery grid. The View switches between the list and an empty state, sets up
 * the grid with a column count, refreshes it, opens the pager and tracks the gallery. The
 * presenter reacts to refreshes and image taps.
 */
package com.cysanix.cms.ui.gallery.list

import com.cysanix.cms.core.model.ContentImage

interface GalleryListContract {
    interface View {
        var emptyStateVisibility: Boolean
        var recyclerViewVisibility: Boolean
        fun refreshAdapter(images: MutableList<ContentImage>)
        fun initToolbar()
        fun initRecyclerView(images: MutableList<ContentImage>, spanCount: Int)
        fun launchGalleryDetail(position: Int, images: List<ContentImage>)
        fun trackGallery(galleryId: String?)
    }

    interface Presenter {
        fun onRefresh()
        fun onImageClicked(position: Int)
    }
}
