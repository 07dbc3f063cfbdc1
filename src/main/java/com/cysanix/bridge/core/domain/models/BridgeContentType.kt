/*
 * The kinds of bridge content block; Gson maps a block's contentType string to these constants by
 * name.
 */
package com.cysanix.bridge.core.domain.models

enum class BridgeContentType {
  TEXT, IMAGE, GALLERY, VIDEO, CAMPAIGN, RELATED_CONTENT, QUOTE, CITATION, POLL, BUTTON, FEED_BLOCK, FEED, CUSTOM_CONTENT
}
