/*
 * Reads CmsDataHolder's current gallery on each access, so it always reflects the latest value set
 * there.
 */
package com.cysanix.cms.core.gallery.list

import com.cysanix.cms.core.common.CmsDataHolder
import com.cysanix.cms.core.model.ContentGallery

class GalleryRepository : GalleryListDataSource {
    override val gallery: ContentGallery?
        get() = CmsDataHolder.currentGallery
}
