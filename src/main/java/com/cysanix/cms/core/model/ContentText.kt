/*
 * Text block of an article; a null isHtml is treated as plain text.
 */
package com.cysanix.cms.core.model

class ContentText(val content: String?, val isHtml: Boolean) {
    companion object {
        fun fromContent(content: CmsContent): ContentText = ContentText(content.content, content.isHtml == true)
    }
}
