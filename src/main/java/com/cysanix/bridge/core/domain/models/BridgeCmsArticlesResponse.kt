/*
 * Domain view of an articles response, whose list may be null or empty.
 */
package com.cysanix.bridge.core.domain.models

interface BridgeCmsArticlesResponse {
  val articles: List<BridgeArticle>?
}
