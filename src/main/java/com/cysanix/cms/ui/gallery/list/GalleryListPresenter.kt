/*
 * Presenter of the gallery grid. It holds a Model of the gallery and its images, and refreshes and
 * taps pass the model's list to the view. getSpanCount caps columns by image count: 1 image in
 * landscape gives 1, 5 in portrait give 2, and 0 images still give 1.
 */
package com.cysanix.cms.ui.gallery.list

import com.cysanix.cms.core.ICCmsCore
import com.cysanix.cms.core.gallery.list.GalleryListDataSource
import com.cysanix.cms.core.model.ContentGallery
import com.cysanix.cms.core.model.ContentImage

internal class GalleryListPresenter(
    val view: GalleryListContract.View,
    private val repository: GalleryListDataSource = ICCmsCore.getGalleryRepository()
) : GalleryListContract.Presenter {

    class Model(var gallery: ContentGallery?, var images: MutableList<ContentImage> = ArrayList())

    /**
     * Reads the repository's gallery once, at construction; later changes to the shared gallery do
     * not reach this model.
     */
    val model = Model(repository.gallery)

    /** Two columns in portrait, three in landscape, never more columns than images. */
    fun getSpanCount(images: List<ContentImage>, isPortrait: Boolean): Int =
        images.size.coerceAtMost(if (isPortrait) 2 else 3).coerceAtLeast(1)

    override fun onRefresh() {
        view.refreshAdapter(model.images)
    }

    override fun onImageClicked(position: Int) {
        view.launchGalleryDetail(position, model.images)
    }
}
