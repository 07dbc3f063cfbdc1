package com.cysanix.cms.core.model

/** The kinds of content block a CMS article holds (the block's "contentType"). */
enum class CMSContentType { TEXT, IMAGE, GALLERY, VIDEO }
