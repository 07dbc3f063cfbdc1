/*
 * In-memory image list, empty until the presenter assigns one; each instance owns its own list.
 */
package com.cysanix.cms.core.gallery.detail

import com.cysanix.cms.core.model.ContentImage

class GalleryDetailRepository : GalleryDetailDataSource {
    override var images: List<ContentImage> = emptyList()
}
