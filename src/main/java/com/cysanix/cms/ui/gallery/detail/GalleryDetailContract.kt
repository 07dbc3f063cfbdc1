/*
 * MVP contract of the gallery pager. The presenter loads the images and reports each selected
 * page. The View shows the page's title, caption and position count, and launches sharing.
 */
package com.cysanix.cms.ui.gallery.detail

import com.cysanix.cms.core.model.ContentImage

interface GalleryDetailContract {
    interface View {
        fun setTitle(title: String?)
        fun initToolbar()
        fun initViewPager(images: List<ContentImage>, currentItem: Int)
        fun setCaption(caption: String?)
        /**
         * position is 1-based here; the presenter adds one to the pager index.
         */
        fun setCount(position: Int, pages: Int)
        fun launchShare(title: String, link: String)
    }

    interface Presenter {
        fun loadImages(images: List<ContentImage>?, position: Int)
        fun photoSelected(image: ContentImage, position: Int, count: Int)
        fun shareTapped()
    }
}
