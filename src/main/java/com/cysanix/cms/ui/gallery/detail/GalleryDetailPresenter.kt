/*
 * Drives the gallery pager. loadImages stores the list, builds the toolbar and pager, then selects
 * the start page. photoSelected remembers that page for shareTapped, which does nothing until a
 * page has been selected.
 */
package com.cysanix.cms.ui.gallery.detail

import com.cysanix.cms.core.ICCmsCore
import com.cysanix.cms.core.gallery.detail.GalleryDetailDataSource
import com.cysanix.cms.core.model.ContentImage

class GalleryDetailPresenter(
    private val view: GalleryDetailContract.View,
    private val repository: GalleryDetailDataSource = ICCmsCore.getGalleryDetailRepository()
) : GalleryDetailContract.Presenter {

    /**
     * Set by photoSelected and read by shareTapped.
     */
    private var current: ContentImage? = null

    override fun loadImages(images: List<ContentImage>?, position: Int) {
        // A null list becomes empty, so the pager gets zero pages rather than null.
        repository.images = images ?: emptyList()
        view.initToolbar()
        view.initViewPager(repository.images, position)
        // An out-of-range position, e.g. 5 with 3 images, selects nothing and leaves the title,
        // caption and count unset.
        repository.images.getOrNull(position)?.let { photoSelected(it, position, repository.images.size) }
    }

    /** Shows the title, caption and "n of count" (1-based) of the selected image. */
    override fun photoSelected(image: ContentImage, position: Int, count: Int) {
        current = image
        view.setTitle(image.title)
        view.setCaption(image.caption)
        view.setCount(position + 1, count)
    }

    override fun shareTapped() {
        val image = current ?: return
        // Falls back from the link to the image url, and sends an empty title when the image has
        // none.
        val link = image.link ?: image.image ?: return
        view.launchShare(image.title ?: "", link)
    }
}
