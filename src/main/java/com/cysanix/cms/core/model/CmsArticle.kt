/*
 * A CMS article: its links, publish date, hero media, content blocks and categories. Every
 * constructor field defaults to null, so any of them may be missing.
 */
package com.cysanix.cms.core.model

class CmsArticle(
    val id: String? = null,
    val url: String? = null,
    val previewUrl: String? = null,
    val publishDate: String? = null,
    val heroMedia: HeroMedia? = null,
    val content: List<CmsContent>? = null,
    val displayCategory: CmsLocalisedCategory? = null,
    val categories: List<CmsLocalisedCategory>? = null
) {
    /** Set by CmsParser from the categories of the response. */
    var localisedCategory: String? = null
}
