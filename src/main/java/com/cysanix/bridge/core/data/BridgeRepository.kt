package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.ContentBlock
import config.BridgeConfig
import java.util.Locale

/**
 * Each block becomes zero or one block, in the original order; a block whose lookup throws or
 * yields null is dropped, and types not listed pass through unchanged.
 */
suspend fun BridgeRepository.processBlocks(blocks: List<ContentBlock>, clientId: String, authToken: String, language: Locale, currentArticleId: String): List<ContentBlock> {
    return blocks.flatMap { block ->
        when (block) {
            is ContentBlock.PollBlock -> {
                val pollBlock = runCatching {
                    // Poll and feed lookups take the locale from BridgeConfig, while campaign and
                    // related-content lookups use the language argument.
                    getPollBlock(
                        block.pollId,
                        authToken,
                        BridgeConfig.locale,
                        BridgeConfig.options
                    )
                }.getOrNull()
                listOfNotNull(pollBlock)
            }
            is ContentBlock.FormBlock -> {
                val formBlock = runCatching {
                    getFormBlock(
                        clientId = clientId,
                        formId = block.formId,
                        sponsor = block.sponsor
                    )
                }.getOrNull()
                listOfNotNull(formBlock)
            }
            is ContentBlock.LiveBlogBlock -> {
                val liveBlogBlock = runCatching {
                    getLiveBlogBlock(clientId, block.liveBlogId, block.contentBlockSponsor)
                }.getOrNull()
                listOfNotNull(liveBlogBlock)
            }
            is ContentBlock.FeedBlock -> {
                val articles = runCatching {
                    getCmsArticlesFromFeed(
                        authToken,
                        block.feedId,
                        BridgeConfig.locale,
                        BridgeConfig.options,
                        0,
                        null
                    )
                }.getOrNull()
                // A feed with no articles is dropped the same way as a failed fetch.
                if (!articles.isNullOrEmpty()) listOf(block.copy(articles = articles)) else emptyList()
            }
            is ContentBlock.RelatedContentBlock -> {
                // Not wrapped in runCatching, so an exception here escapes processBlocks and fails
                // the whole list, not just this block.
                val articles = getArticlesFromRelatedContentBlock(
                    block = block,
                    clientId = clientId,
                    authToken = authToken,
                    language = language,
                    currentArticleId = currentArticleId
                )
                if (articles.isNotEmpty()) listOf(block.copy(articles = articles)) else emptyList()
            }
            is ContentBlock.CampaignBlock -> {
                val campaignBlock = runCatching {
                    getPCB(
                        clientId = clientId,
                        campaignBlockGuid = block.id,
                        applicationToken = authToken,
                        language = language
                    )
                }.getOrNull()
                listOfNotNull(campaignBlock)
            }
            else -> listOf(block)
        }
    }
}
