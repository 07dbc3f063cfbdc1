/*
 * Holds a gallery's id and its child content items, built from a CmsContent by taking that item's
 * id and children.
 */
package com.cysanix.cms.core.model

class ContentGallery(val id: String?, val children: List<CmsContent>?) {

    companion object {
        fun fromContent(content: CmsContent): ContentGallery {
            return ContentGallery(
                content.id,
                content.children
            )
        }
    }
}
