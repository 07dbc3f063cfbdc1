/*
 * Single-article CMS response; article is null when absent.
 */
package com.cysanix.bridge.core.data

class BridgeApiCmsArticleResponse(val article: BridgeApiArticle?)
