package com.cysanix.cms.core.model

/** One content block of a CMS article, as the API sends it; the Content* classes read their fields from it. */
class CmsContent(
    val id: String? = null,
    val contentType: CMSContentType? = null,
    val title: String? = null,
    val content: String? = null,
    val isHtml: Boolean? = null,
    val image: String? = null,
    val imageThumbnail: String? = null,
    val caption: String? = null,
    val link: String? = null,
    val videoThumbnail: String? = null,
    val sourceSystem: String? = null,
    val sourceSystemId: String? = null,
    val isWhiteList: Boolean? = null,
    val countries: List<String?>? = null,
    val children: List<CmsContent>? = null
)
