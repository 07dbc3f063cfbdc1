/*
 * Access to the CMS article now on screen, its gallery, and lookups among loaded articles; both
 * properties are read and written by the screens.
 */
package com.cysanix.cms.core.article

import com.cysanix.cms.core.model.CmsArticle
import com.cysanix.cms.core.model.ContentGallery

interface CmsArticleDataSource {
    var currentArticle: CmsArticle?
    var currentGallery: ContentGallery?

    /** The article of that id among those already loaded (CmsDataHolder), or null. */
    fun getArticle(id: String): CmsArticle?
}
