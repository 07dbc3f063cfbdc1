/*
 * Read-only source of the gallery the list screen shows, or null when none is set.
 */
package com.cysanix.cms.core.gallery.list

import com.cysanix.cms.core.model.ContentGallery

interface GalleryListDataSource {
    /** The gallery of the article on screen. */
    val gallery: ContentGallery?
}
