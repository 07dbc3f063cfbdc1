/*
 * Gathers the articles that a related-content block points to by running up to four separate
 * filtered article queries on the repository: by explicit article ids, by category ids, by linked
 * ids and by tags. Each query runs only when its block field is non-null and non-empty. A query
 * that throws adds nothing instead of aborting the whole lookup. Results are appended in that
 * fixed order, then repeats are dropped and the article currently being shown is removed.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.core.domain.models.ContentBlock
import java.util.Locale

suspend fun BridgeRepository.getArticlesFromRelatedContentBlock(
    block: ContentBlock.RelatedContentBlock,
    authToken: String?,
    clientId: String,
    language: Locale,
    currentArticleId: String?,
): List<Article> {
    val relatedArticles = mutableListOf<Article>()

    if (!block.articleIds.isNullOrEmpty()) {
        // Only the explicit-id results are re-sorted newest first by publishDate; the other groups
        // keep the order that getFilteredArticles returns.
        val idArticles =
            runCatching {
                getFilteredArticles(
                    authHeader = authToken?.bearerToken(),
                    clientId = clientId,
                    articleIds = block.articleIds.joinToString(","),
                    categoryIds = null,
                    linkedIds = null,
                    tags = null,
                    locale = language,
                    excludeCategories = emptyList(),
                    isFeatured = false,
                )
            }.getOrDefault(emptyList())
                .sortedByDescending { it.publishDate }

        relatedArticles.addAll(idArticles)
    }

    if (!block.categoryIds.isNullOrEmpty()) {
        val categoryArticles =
            runCatching {
                getFilteredArticles(
                    authHeader = authToken?.bearerToken(),
                    clientId = clientId,
                    articleIds = null,
                    categoryIds = block.categoryIds.joinToString(","),
                    linkedIds = null,
                    tags = null,
                    locale = language,
                    excludeCategories = emptyList(),
                    isFeatured = false,
                )
            }.getOrDefault(emptyList())

        relatedArticles.addAll(categoryArticles)
    }

    // Linked ids are encoded with toLinkedIdsParam rather than comma-joined like the article and
    // category id lists.
    if (!block.linkedIds.isNullOrEmpty()) {
        val linkedIdArticles =
            runCatching {
                getFilteredArticles(
                    authHeader = authToken?.bearerToken(),
                    clientId = clientId,
                    articleIds = null,
                    categoryIds = null,
                    linkedIds = block.linkedIds.toLinkedIdsParam(),
                    tags = null,
                    locale = language,
                    excludeCategories = emptyList(),
                    isFeatured = false,
                )
            }.getOrDefault(emptyList())

        relatedArticles.addAll(linkedIdArticles)
    }

    // Tags go to the query as the block's value directly, with no joining step.
    if (!block.tags.isNullOrEmpty()) {
        val tagArticles =
            runCatching {
                getFilteredArticles(
                    authHeader = authToken?.bearerToken(),
                    clientId = clientId,
                    articleIds = null,
                    categoryIds = null,
                    linkedIds = null,
                    tags = block.tags,
                    locale = language,
                    excludeCategories = emptyList(),
                    isFeatured = false,
                )
            }.getOrDefault(emptyList())

        relatedArticles.addAll(tagArticles)
    }

    // distinctBy keeps the first copy, so earlier groups decide the position. For example, ids [a,
    // b] followed by category results [b, c] yield a, b, c before the current article is filtered
    // out.
    return relatedArticles
        .distinctBy { it.articleId }
        .filter { it.articleId != currentArticleId }
}
