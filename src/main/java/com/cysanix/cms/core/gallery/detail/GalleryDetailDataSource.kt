/*
 * Storage for the gallery detail images, which the presenter assigns before the pager is built.
 */
package com.cysanix.cms.core.gallery.detail

import com.cysanix.cms.core.model.ContentImage

interface GalleryDetailDataSource {
    /** The images the detail screen pages through. */
    var images: List<ContentImage>
}
