/*
 * A process-wide singleton of CMS state; the repositories read and write these fields directly, so
 * every instance sees the same values.
 */
package com.cysanix.cms.core.common

import com.cysanix.cms.core.model.CmsArticle
import com.cysanix.cms.core.model.ContentGallery

/** What the CMS screens share in the process: the loaded articles, the article on screen and its gallery. */
object CmsDataHolder {
    /**
     * Starts empty rather than null, but both the list and its entries are nullable, so readers
     * must check each.
     */
    var articles: MutableList<CmsArticle?>? = ArrayList()
    var currentArticle: CmsArticle? = null
    var currentGallery: ContentGallery? = null
}
