/*
 * Payloads of the CMS API: articles with keyed categories or one article, plus the categories
 * envelope.
 */
package com.cysanix.cms.core.model

class CmsData(
    val articles: List<CmsArticle>? = null,
    val categories: Map<String, CmsLocalisedCategory>? = null,
    val article: CmsArticle? = null
)

class CmsCategoriesResponse(val status: String?, val data: List<CmsLocalisedCategory>)
