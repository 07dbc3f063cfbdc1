/*
 * Holds one video item, built from a generic CmsContent by mapping its fields. The link becomes
 * videoLink, and videoThumbnail becomes thumbnail.
 */
package com.cysanix.cms.core.model

class ContentVideo(
    val id: String?,
    val isWhiteList: Boolean?,
    val countries: List<String?>?,
    val sourceSystem: ContentVideoSource?,
    val sourceSystemId: String?,
    val videoLink: String?,
    val thumbnail: String?,
    val content: String?,
    val title: String?
) {
    companion object {
        fun fromContent(content: CmsContent): ContentVideo {
            return ContentVideo(
                content.id,
                content.isWhiteList,
                content.countries,
                if (content.sourceSystem != null) ContentVideoSource.valueOf(content.sourceSystem) else null,
                content.sourceSystemId,
                content.link,
                content.videoThumbnail,
                content.content,
                content.title
            )
        }
    }
}
