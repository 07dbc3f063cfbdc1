/*
 * Backs every member with CmsDataHolder, so any number of repository instances see and change the
 * same process-wide article, gallery and list.
 */
package com.cysanix.cms.core.article

import com.cysanix.cms.core.common.CmsDataHolder
import com.cysanix.cms.core.model.CmsArticle
import com.cysanix.cms.core.model.ContentGallery

class CmsArticleRepository : CmsArticleDataSource {
    override var currentArticle: CmsArticle?
        get() = CmsDataHolder.currentArticle
        set(value) { CmsDataHolder.currentArticle = value }

    override var currentGallery: ContentGallery?
        get() = CmsDataHolder.currentGallery
        set(value) { CmsDataHolder.currentGallery = value }

    /**
     * Linear scan of the loaded list: null entries never match, and a null list or no match gives
     * null.
     */
    override fun getArticle(id: String): CmsArticle? = CmsDataHolder.articles?.firstOrNull { it?.id == id }
}
