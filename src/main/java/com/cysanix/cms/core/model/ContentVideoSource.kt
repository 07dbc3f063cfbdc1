package com.cysanix.cms.core.model

/** Where a CMS video block is played from (the block's "sourceSystem"). */
enum class ContentVideoSource { BRIGHTCOVE, STREAM, YOUTUBE }
