/*
 * An article's lead media: a title and one content block, either of them optional.
 */
package com.cysanix.cms.core.model

class HeroMedia(val title: String? = null, val content: CmsContent? = null)
