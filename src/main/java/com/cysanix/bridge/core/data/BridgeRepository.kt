/*
 * Loads articles, feeds, polls, forms, live blogs, categories and campaign content blocks from the
 * injected services and turns the responses into domain models. Each fetch runs the service call
 * on the io dispatcher and converts the response on the default dispatcher. Articles that are not
 * summaries, and campaign blocks, pass through the member processBlocks. It fills related-content
 * blocks with articles and recurses into carousel article blocks. Impressions of tracking-enabled
 * forms and polls then go to the analytics use case, whose failures never reach callers. The
 * top-level processBlocks extension instead resolves poll, form, live blog, feed and campaign
 * placeholders one by one, dropping any that fail to load.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.ContentBlock
import config.BridgeConfig
import java.util.Locale
import com.cysanix.analytics.core.domain.usecase.SendAnalyticsEventsUseCase
import com.cysanix.bridge.core.data.models.BridgeApiPollAnswer
import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.core.domain.models.ArticleBlock
import com.cysanix.bridge.core.domain.models.BridgeCampaign
import com.cysanix.bridge.core.domain.models.BridgeCategory
import com.cysanix.bridge.core.domain.models.BridgeFormTheme
import com.cysanix.bridge.core.domain.models.BridgeLiveBlogTheme
import com.cysanix.bridge.core.domain.models.BridgePlacement
import com.cysanix.bridge.core.domain.models.BridgePollTheme
import com.cysanix.bridge.core.domain.models.BridgePollType
import com.cysanix.bridge.core.domain.models.BridgeThemeFont
import com.cysanix.bridge.core.domain.models.LinkedIdsParam
import com.cysanix.bridge.core.domain.models.MessageType
import com.cysanix.bridge.core.domain.models.Sponsor
import dispatchers.CoroutineDispatchers
import events.FormImpressionEvent
import events.PollImpressionEvent
import fonts.FontHelper
import headers.getAcceptLanguageString
import headers.toAuthorizationHeader
import kotlinx.coroutines.withContext
import mappers.toArticle
import mappers.toContentBlock
import repository.BridgeRepositoryContract
import utils.HashUtils

/**
 * Replaces each placeholder block with its loaded version through flatMap, so one input block
 * yields zero or one output block; a failed or empty load removes the block, and other kinds pass
 * through unchanged. For example, [Poll that loads, Form that throws, Text] becomes [loaded Poll,
 * Text]. Poll and feed loads take their locale and fallbacks from BridgeConfig rather than from
 * the language argument.
 */
suspend fun BridgeRepository.processBlocks(blocks: List<ContentBlock>, clientId: String, authToken: String, language: Locale, currentArticleId: String): List<ContentBlock> {
    return blocks.flatMap { block ->
        when (block) {
            is ContentBlock.PollBlock -> {
                // runCatching turns any exception from the poll request into null, so one broken
                // poll does not fail the whole list.
                val pollBlock = runCatching {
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
                    // The feed is requested with page 0 and no size.
                    getCmsArticlesFromFeed(
                        authToken,
                        block.feedId,
                        BridgeConfig.locale,
                        BridgeConfig.options,
                        0,
                        null
                    )
                }.getOrNull()
                // A null (failed) or empty result drops the feed block; otherwise the block is
                // copied with the fetched articles.
                if (!articles.isNullOrEmpty()) listOf(block.copy(articles = articles)) else emptyList()
            }
            is ContentBlock.RelatedContentBlock -> {
                // Runs the single block through the member List processBlocks, which fills its
                // articles (fetching them for automatic blocks); map keeps the one block, so
                // first() finds it. This call is not wrapped in runCatching, so a failed fetch
                // propagates to the caller.
                val articles = listOf(block).processBlocks(
                    clientId = clientId,
                    authToken = authToken,
                    language = language,
                    currentArticleId = currentArticleId
                ).filterIsInstance<ContentBlock.RelatedContentBlock>().first().articles
                // A related block with no articles is removed instead of being kept empty.
                if (articles.isNotEmpty()) listOf(block.copy(articles = articles)) else emptyList()
            }
            is ContentBlock.CampaignBlock -> {
                // getPCB may itself return null, which listOfNotNull drops just like a failure.
                val campaignBlock = runCatching {
                    getPCB(
                        clientId = clientId,
                        campaignId = block.id,
                        authToken = authToken,
                        language = language
                    )
                }.getOrNull()
                listOfNotNull(campaignBlock)
            }
            else -> listOf(block)
        }
    }
}

/**
 * Implements the repository contract over five services plus analytics and font loading; all its
 * fields are read-only, and it holds no state between calls.
 */
class BridgeRepository(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val bridgeCmsService: BridgeCmsService,
    private val bridgeCampaignService: BridgeCampaignService,
    private val bridgePollService: BridgePollService,
    private val bridgeFormService: BridgeFormService,
    private val bridgeLiveBlogService: BridgeLiveBlogService,
    private val sendAnalyticsEventsUseCase: SendAnalyticsEventsUseCase,
    private val fontHelper: FontHelper,
) : BridgeRepositoryContract {

    /**
     * Fetches one article by id and, unless summary is true, expands its blocks in the article's
     * own language tag; a null token leaves out the Authorization header.
     */
    override suspend fun getCmsArticle(
        clientId: String,
        articleId: String,
        authToken: String?,
        summary: Boolean,
        isServiceCacheEnabled: Boolean
    ): Article = withContext(coroutineDispatchers.default) {
        // Built as a mutable map and then copied with toMap, so only the headers that apply are
        // sent.
        val headers = mutableMapOf<String, String>().apply {
            authToken?.let { this[AUTH_HEADER] = it.toAuthorizationHeader() }
            // The no-cache header is added exactly when isServiceCacheEnabled is true.
            if (isServiceCacheEnabled) this[CACHE_HEADER] = NO_CACHE_VALUE
        }.toMap()
        // Only the network call hops to the io dispatcher; mapping and block processing stay on
        // default.
        val response =
            withContext(coroutineDispatchers.io) { bridgeCmsService.getArticle(headers = headers, articleId, clientId) }
        response
            .data
            .article
            .toArticle()
            .processArticle(
                authToken = authToken,
                summary = summary,
                language = response.data.article.language?.let { Locale.forLanguageTag(it) }
            )
    }

    /**
     * Same flow as getCmsArticle, but the article is looked up by slug.
     */
    suspend fun getCmsArticleBySlug(
        clientId: String,
        slug: String,
        authToken: String?,
        summary: Boolean,
        isServiceCacheEnabled: Boolean
    ): Article = withContext(coroutineDispatchers.default) {
        val headers = mutableMapOf<String, String>().apply {
            authToken?.let { this[AUTH_HEADER] = it.toAuthorizationHeader() }
            if (isServiceCacheEnabled) this[CACHE_HEADER] = NO_CACHE_VALUE
        }.toMap()
        val response =
            withContext(coroutineDispatchers.io) { bridgeCmsService.getArticleBySlug(headers = headers, slug, clientId) }
        response
            .data
            .article
            .toArticle()
            .processArticle(
                authToken = authToken,
                summary = summary,
                language = response.data.article.language?.let { Locale.forLanguageTag(it) }
            )
    }

    /**
     * Queries a page of articles; linkedIds supplies both its content id string and its operator,
     * and the Accept-Language value is built from language and the fallbacks.
     */
    override suspend fun getCmsArticles(
        clientId: String,
        authToken: String?,
        linkedIds: LinkedIdsParam?,
        tags: List<String>?,
        categoryId: String?,
        articleId: String?,
        excludedTags: String?,
        language: Locale?,
        fallbackLanguages: List<Locale>,
        singlePage: Boolean?,
        page: Int,
        size: Int,
        sort: String?,
    ): List<Article> = withContext(coroutineDispatchers.io) {
        bridgeCmsService
            .getArticles(
                authToken = authToken?.toAuthorizationHeader(),
                clientId = clientId,
                page = page,
                size = size,
                sort = sort,
                language = language?.toLanguageTag(),
                acceptLanguage = getAcceptLanguageString(
                    language = language,
                    fallbackLanguages = fallbackLanguages,
                ),
                singlePage = singlePage,
                tags = tags,
                excludedTags = excludedTags,
                categoryId = categoryId,
                linkedIds = linkedIds?.contentLinkedIdString,
                linkedIdsOperator = linkedIds?.operator,
                articleId = articleId,
            )
            .let { response ->
                withContext(coroutineDispatchers.default) { response.articlesFromResponse() }
            }
    }

    /**
     * Reads the articles of one feed; null page and size are forwarded as they are.
     */
    override suspend fun getCmsArticlesFromFeed(
        authToken: String?,
        feedId: String,
        language: Locale?,
        fallbackLanguages: List<Locale>,
        page: Int?,
        size: Int?,
    ): List<Article> = withContext(coroutineDispatchers.io) {
        bridgeCmsService
            .getFeedArticles(
                authToken = authToken?.toAuthorizationHeader(),
                feedId = feedId,
                page = page,
                size = size,
                language = language?.toLanguageTag(),
                acceptLanguage = getAcceptLanguageString(
                    language = language,
                    fallbackLanguages = fallbackLanguages,
                ),
            ).let { response ->
                withContext(coroutineDispatchers.default) { response.feedArticlesFromResponse() }
            }
    }

    suspend fun getCmsArticlesGroupedByCategory(
        clientId: String,
        categoryIds: Array<String>,
        groupSize: Int,
    ): Map<String, List<Article>> = withContext(coroutineDispatchers.io) {
        // Category ids are sent as one comma-joined string, e.g. ["a", "b"] becomes "a,b", and the
        // response is converted into a map of article lists.
        bridgeCmsService
            .getArticlesGrouped(
                clientId = clientId,
                categoryIds = categoryIds.joinToString(","),
                groupSize = groupSize,
            ).let { response ->
                withContext(coroutineDispatchers.default) { response.groupedArticlesFromResponse() }
            }
    }

    /**
     * The sponsor is not part of the request; it is attached to the block while the response is
     * converted.
     */
    override suspend fun getFormBlock(
        clientId: String,
        formId: String,
        sponsor: Sponsor?
    ): ContentBlock.FormBlock = withContext(coroutineDispatchers.io) {
        bridgeFormService.getForm(clientId, formId)
            .let { response ->
                withContext(coroutineDispatchers.default) {
                    response.formBlockFromResponse(sponsor = sponsor)
                }
            }
    }

    suspend fun getFormBlocks(
        clientId: String,
        page: Int?,
        size: Int?,
    ): List<ContentBlock.FormBlock> = withContext(coroutineDispatchers.io) {
        // Each listed form is fetched again through getFormBlock, one request at a time, to get a
        // full block; any failed request fails the whole call, and these blocks never get a
        // sponsor.
        bridgeFormService.getForms(
            clientId = clientId,
            page = page,
            size = size
        ).data.map { form -> getFormBlock(clientId, form.id, sponsor = null) }
    }

    /**
     * Fetches one live blog and converts it with the client id and sponsor attached.
     */
    suspend fun getLiveBlogBlock(
        clientId: String,
        liveBlogId: String,
        sponsor: Sponsor?
    ): ContentBlock.LiveBlogBlock = withContext(coroutineDispatchers.io) {
        bridgeLiveBlogService.getLiveBlog(clientId, liveBlogId)
            .let { response ->
                withContext(coroutineDispatchers.default) {
                    response.liveBlogBlockFromResponse(
                        clientId = clientId,
                        sponsor = sponsor,
                    )
                }
            }
    }

    /**
     * Searches live blogs; from linkedIds only its live-blog id string is sent, with no operator.
     */
    suspend fun getLiveBlogs(
        clientId: String,
        tags: String,
        linkedIds: LinkedIdsParam?,
        title: String,
        query: String,
        sort: String,
        page: Int?,
        size: Int?,
    ): List<ContentBlock.LiveBlogBlock>? = withContext(coroutineDispatchers.io) {
        bridgeLiveBlogService
            .getLiveBlogs(
                clientId = clientId,
                sort = sort,
                title = title,
                query = query,
                tags = tags,
                page = page,
                size = size,
                linkedIds = linkedIds?.liveBlogsLinkedIdString,
            )
            .let { response ->
                withContext(coroutineDispatchers.default) {
                    response.liveBlogsFromResponse(clientId = clientId)
                }
            }
    }

    /**
     * Executes one campaign, keeps the first block it converts to, expands it, then reports the
     * campaign and the block impressions tagged with the campaign id. Returns null when the
     * campaign converts to no block.
     */
    suspend fun getPCB(
        clientId: String,
        campaignId: String,
        authToken: String?,
        language: Locale?,
    ): ContentBlock? = withContext(coroutineDispatchers.io) {
        val campaign = bridgeCampaignService.executeCampaign(
            authToken = authToken,
            clientId = clientId,
            campaignId = campaignId,
            language = language?.toLanguageTag()
        ).data

        // listOfNotNull gives an empty list when the campaign has no convertible block.
        val campaignBlock = listOfNotNull(
            campaign.contentBlock.toContentBlock(clientId).firstOrNull()
        )

        // Resolves to the member List extension, which only fills related-content and carousel
        // blocks; poll and form blocks stay as converted.
        val blocks = campaignBlock.processBlocks(
            clientId = clientId,
            authToken = authToken,
            language = language,
        )

        // The campaign is reported even when it yields no block; an empty block list sends no
        // impression events.
        trackPCB(campaign)
        trackBlockImpressions(blocks = blocks, campaignId = campaign.campaignMetadata.id)
        return@withContext blocks.firstOrNull()
    }

    /**
     * Like getPCB but executes a placement first; a placement without a campaign returns null and
     * nothing is reported.
     */
    suspend fun getPCBByPlacement(
        clientId: String,
        placementId: String,
        authToken: String?,
        language: Locale?,
    ): ContentBlock? = withContext(coroutineDispatchers.io) {
        val placement = bridgeCampaignService.executePlacement(
            authToken = authToken?.toAuthorizationHeader(),
            clientId = clientId,
            placementId = placementId,
            language = language?.toLanguageTag()
        ).data

        placement.campaign?.let { campaign ->
            val campaignBlock = listOfNotNull(
                campaign.contentBlock.toContentBlock(clientId).firstOrNull()
            )

            val blocks = campaignBlock.processBlocks(
                clientId = clientId,
                authToken = authToken,
                language = language,
            )

            // The placement, not the campaign, is passed to the campaign report here.
            trackPCB(placement)
            trackBlockImpressions(blocks = blocks, campaignId = campaign.campaignMetadata.id)
            return@withContext blocks.firstOrNull()
        }
        return@withContext null
    }

    /**
     * Lists campaigns matching the filters and reports those for which an event can be built
     * before returning all of them.
     */
    suspend fun getPCBCampaigns(
        clientId: String,
        tags: String,
        categoryIds: String,
        linkedIds: LinkedIdsParam?,
        sort: String,
        authToken: String?,
        language: Locale?,
    ): List<BridgeCampaign> = withContext(coroutineDispatchers.io) {
        val campaigns = bridgeCampaignService.executeCampaigns(
            clientId = clientId,
            authToken = authToken?.toAuthorizationHeader(),
            tags = tags,
            categoryIds = categoryIds,
            linkedIds = linkedIds?.campaignsLinkedIdString,
            linkedIdsOperator = linkedIds?.operator,
            sort = sort,
            language = language?.toLanguageTag()
        ).data

        trackPCBs(campaigns)
        return@withContext campaigns
    }

    /**
     * Builds blocks for every matching campaign; campaign events are sent inside getPCBCampaigns,
     * and each campaign's block impressions are sent separately with its own id. For example,
     * three campaigns where one has no block give two result blocks and two trackBlockImpressions
     * calls.
     */
    suspend fun getPCBs(
        clientId: String,
        tags: String,
        categoryIds: String,
        linkedIds: LinkedIdsParam?,
        sort: String,
        authToken: String?,
        language: Locale?,
    ): List<ContentBlock> = withContext(coroutineDispatchers.default) {
        val campaigns = getPCBCampaigns(
            clientId = clientId,
            authToken = authToken,
            tags = tags,
            categoryIds = categoryIds,
            linkedIds = linkedIds,
            sort = sort,
            language = language
        )
        // mapNotNull drops the skipped campaigns and flatten joins the per-campaign block lists in
        // campaign order.
        return@withContext campaigns.mapNotNull { campaign ->
            // Campaigns without a content block are skipped entirely
            val campaignBlock = campaign.contentBlock.toContentBlock(clientId).firstOrNull()
                ?: return@mapNotNull null

            val blocks = listOf(campaignBlock).processBlocks(
                clientId = clientId,
                authToken = authToken,
                language = language,
            )
            trackBlockImpressions(blocks = blocks, campaignId = campaign.campaignMetadata.id)
            blocks
        }.flatten()
    }

    /**
     * Fetches one poll in the requested language with fallbacks.
     */
    override suspend fun getPollBlock(
        pollId: String,
        authToken: String?,
        language: Locale?,
        fallbackLanguages: List<Locale>,
    ): ContentBlock.PollBlock = withContext(coroutineDispatchers.io) {
        bridgePollService.getPoll(
            authToken = authToken?.toAuthorizationHeader(),
            pollId = pollId,
            language = language?.toLanguageTag(),
            acceptLanguage = getAcceptLanguageString(
                language = language,
                fallbackLanguages = fallbackLanguages,
            ),
        ).let { response ->
            withContext(coroutineDispatchers.default) { response.pollBlockFromResponse() }
        }
    }

    /**
     * Lists polls by tags, linked ids and type; from linkedIds only its poll id string is sent.
     */
    override suspend fun getPolls(
        clientId: String,
        authToken: String?,
        tags: String,
        linkedIds: LinkedIdsParam?,
        type: BridgePollType,
        page: Int?,
        size: Int?,
        language: Locale?,
        fallbackLanguages: List<Locale>,
    ): List<ContentBlock.PollBlock> = withContext(coroutineDispatchers.io) {
        bridgePollService
            .getPolls(
                authToken = authToken?.toAuthorizationHeader(),
                clientId = clientId,
                tags = tags,
                linkedIds = linkedIds?.pollsLinkedIdString,
                type = type,
                page = page,
                size = size,
                language = language?.toLanguageTag(),
                acceptLanguage = getAcceptLanguageString(
                    language = language,
                    fallbackLanguages = fallbackLanguages,
                ),
            )
            .let { response ->
                withContext(coroutineDispatchers.default) { response.pollsFromResponse() }
            }
    }

    /**
     * Requests the category with includeSubCategories set to true and returns the response data as
     * it is.
     */
    suspend fun getSubCategories(
        clientId: String,
        categoryId: String
    ): BridgeCategory = withContext(coroutineDispatchers.io) {
        bridgeCmsService.getSubCategories(
            categoryId = categoryId,
            clientId = clientId,
            includeSubCategories = true,
        ).data
    }

    /**
     * includeChildCategories is forwarded unchanged and the response data is returned as it is.
     */
    override suspend fun getCategories(
        clientId: String,
        tags: List<String>,
        includeChildCategories: Boolean,
    ): List<BridgeCategory> = withContext(coroutineDispatchers.io) {
        bridgeCmsService.getCategories(clientId, tags, includeChildCategories).data
    }

    /**
     * Expands an article's blocks and reports form and poll impressions without a campaign id; a
     * summary request returns the article untouched, skipping both the extra fetches and the
     * tracking.
     */
    internal suspend fun Article.processArticle(
        authToken: String?,
        summary: Boolean,
        language: Locale?,
    ): Article {
        if (summary) return this

        return copy(
            blocks = this.blocks.processBlocks(
                clientId = this.clientId,
                authToken = authToken,
                language = language,
                currentArticleId = this.articleId,
            ).also {
                trackBlockImpressions(it)
            }
        )
    }

    /**
     * Related-content blocks get their articles (fetched when automatic), carousel article blocks
     * have their nested blocks processed recursively with the same arguments, and every other
     * block, including polls and forms, is kept as is. List order and size are preserved.
     */
    internal suspend fun List<ContentBlock>.processBlocks(
        clientId: String,
        authToken: String?,
        language: Locale?,
        currentArticleId: String? = null,
    ): List<ContentBlock> = withContext(coroutineDispatchers.default) {
        // map handles blocks one after another, so each related block's fetch waits for the
        // previous one.
        this@processBlocks.map { block ->
            when (block) {
                is ContentBlock.RelatedContentBlock ->
                    block.copy(
                        articles = block.getArticlesFromRelatedContentBlock(
                            clientId = clientId,
                            authToken = authToken,
                            language = language,
                            currentArticleId = currentArticleId,
                        )
                    )

                is ContentBlock.CarouselBlock ->
                    block.copy(
                        articles = block.articles.map { articleBlock ->
                            when (articleBlock) {
                                is ArticleBlock.ArticleContent -> articleBlock.copy(
                                    blocks = articleBlock.blocks.processBlocks(
                                        clientId = clientId,
                                        authToken = authToken,
                                        language = language,
                                        currentArticleId = currentArticleId,
                                    )
                                )

                                else -> articleBlock
                            }
                        }
                    )

                else -> block
            }
        }
    }

    /**
     * Automatic blocks fetch up to five articles sorted by publish date in a single page, passing
     * the current article id along; any other type keeps the articles already stored in the block.
     */
    private suspend fun ContentBlock.RelatedContentBlock.getArticlesFromRelatedContentBlock(
        clientId: String,
        authToken: String?,
        language: Locale?,
        currentArticleId: String?,
    ): List<Article> = withContext(coroutineDispatchers.io) {
        if (type == MessageType.AUTOMATIC) {
            getCmsArticles(
                clientId = clientId,
                authToken = authToken,
                linkedIds = linkedIds,
                tags = automaticTagList,
                categoryId = categoryId,
                excludedTags = null,
                language = language,
                singlePage = true,
                size = 5,
                sort = "PUBLISH_DATE",
                articleId = currentArticleId,
            )
        } else {
            articles
        }
    }

    // Analytics failures are ignored
    internal suspend fun trackPCB(campaign: BridgeCampaign) {
        // runCatching is inline, so the elvis return leaves trackPCB without sending when no event
        // can be built, and any exception from building or sending is discarded.
        runCatching {
            sendAnalyticsEventsUseCase(HashUtils.campaignPcbEvent(campaign) ?: return)
        }
    }

    /**
     * Placement variant with the same null and failure handling.
     */
    internal suspend fun trackPCB(placement: BridgePlacement) {
        runCatching {
            sendAnalyticsEventsUseCase(HashUtils.placementPcbEvent(placement) ?: return)
        }
    }

    internal suspend fun trackPCBs(campaigns: List<BridgeCampaign>) {
        runCatching {
            // Campaigns that produce no event are skipped; the rest go out in one call, and
            // nothing is sent when none remain.
            val campaignEvents = campaigns.mapNotNull { HashUtils.campaignPcbEvent(it) }
            if (campaignEvents.isNotEmpty()) {
                sendAnalyticsEventsUseCase(campaignEvents)
            }
        }
    }

    /**
     * Builds an impression event for each form or poll block with trackingEnabled set, tagged with
     * campaignId (null for plain articles), and sends them as one batch. Only the top-level list
     * is scanned, so blocks nested in carousels produce no events; other kinds, disabled tracking
     * and failures produce none either.
     */
    internal suspend fun trackBlockImpressions(
        blocks: List<ContentBlock>,
        campaignId: String? = null,
    ) {
        runCatching {
            val events = blocks.mapNotNull { block ->
                when (block) {
                    is ContentBlock.FormBlock ->
                        if (block.trackingEnabled) {
                            FormImpressionEvent(
                                formId = block.formId,
                                campaignId = campaignId,
                            )
                        } else null

                    is ContentBlock.PollBlock ->
                        if (block.trackingEnabled) {
                            PollImpressionEvent(
                                pollId = block.pollId,
                                campaignId = campaignId,
                            )
                        } else null

                    else -> null
                }
            }
            if (events.isNotEmpty()) {
                sendAnalyticsEventsUseCase(events = events)
            }
        }
    }

    /**
     * Posts the vote, then returns the chosen option updated locally: with handleCache true the
     * count rises by one and voted becomes true, e.g. 10 votes become 11; with false the count
     * stays 10 and voted is false.
     */
    override suspend fun voteOnPoll(
        clientId: String,
        authToken: String,
        pollId: String,
        option: ContentBlock.PollBlock.PollOption,
        handleCache: Boolean,
    ): ContentBlock.PollBlock.PollOption = withContext(coroutineDispatchers.io) {
        // A failed vote request throws here, before any local update is made.
        bridgePollService.voteOnPoll(
            authToken = authToken.toAuthorizationHeader(),
            pollId = pollId,
            answer = BridgeApiPollAnswer(
                answerId = option.id,
            )
        )

        // Without a post-vote message the updated option is returned at once.
        val postVoteMessage = option.postVoteMessage ?: return@withContext option.copy(
            postVoteMessage = null,
            votes = if (handleCache) option.votes + 1 else option.votes,
            voted = handleCache,
        )

        // A form post-vote message is replaced by the fully loaded form; any other content is
        // kept.
        val postVoteBlock = when (val block = postVoteMessage.content) {
            is ContentBlock.FormBlock -> runCatching {
                // If formId is null or the fetch throws, the option is returned exactly as passed
                // in, so neither the vote count nor voted changes.
                getFormBlock(
                    clientId = clientId,
                    formId = block.formId!!,
                    sponsor = null
                )
            }.getOrElse { return@withContext option }

            else -> block
        }

        return@withContext option.copy(
            postVoteMessage = postVoteMessage.copy(content = postVoteBlock),
            votes = if (handleCache) option.votes + 1 else option.votes,
            voted = handleCache,
        )
    }

    /**
     * Loads imported fonts from their url and local fonts from their resource id; other kinds, or
     * fonts with no url or id, are skipped. loadFormThemeFonts, loadLiveBlogThemeFonts and
     * loadPollThemeFonts all discard the returned list.
     */
    private suspend fun loadFonts(fonts: List<BridgeThemeFont>) =
        withContext(coroutineDispatchers.default) {
            fonts.mapNotNull { font ->
                when (font) {
                    is BridgeThemeFont.ImportedFont -> font.url?.let { fontHelper.loadUrl(fontUrl = it) }
                    is BridgeThemeFont.LocalFont -> font.resId?.let { fontHelper.loadLocalResource(it) }
                    else -> null
                }
            }
        }

    internal suspend fun loadFormThemeFonts(themes: List<BridgeFormTheme>) {
        // Three fonts per theme, so two themes give six font loads; repeated fonts are not
        // removed.
        val formFonts = themes.map { theme -> listOf(theme.buttonFont, theme.captionFont, theme.titleFont) }.flatten()
        loadFonts(formFonts)
    }

    internal suspend fun loadLiveBlogThemeFonts(themes: List<BridgeLiveBlogTheme>) {
        // Two fonts per theme, title then body.
        val liveBlogFonts =
            themes.map { theme -> listOf(theme.titleFont, theme.bodyFont) }.flatten()
        loadFonts(liveBlogFonts)
    }

    internal suspend fun loadPollThemeFonts(themes: List<BridgePollTheme>) {
        // Four fonts per theme, the option font included.
        val pollFonts =
            themes.map { theme -> listOf(theme.buttonFont, theme.captionFont, theme.titleFont, theme.optionFont) }.flatten()
        loadFonts(pollFonts)
    }

    /**
     * Header names and the value used when building the article request headers.
     */
    companion object {
        const val AUTH_HEADER = "Authorization"
        const val CACHE_HEADER = "Cache-control"
        const val NO_CACHE_VALUE = "no-cache"
    }
}

