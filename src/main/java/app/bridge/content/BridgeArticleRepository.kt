/*
 * Fetches articles, polls, feeds and categories from CMS, campaign, poll and font services as
 * RxJava Singles and maps the responses into domain models. getArticles loads one article and,
 * unless told to skip, hands it to resolveSpecialBlocks, which starts one Single per special
 * block, turns failed requests into empty lists, and zips the results into BlockReplacer to swap
 * the loaded content into the article. Poll results pass through downloadMissingFonts, which
 * fetches theme fonts that have no file under BridgeServices.filesDir before the polls are
 * emitted. Campaign results recurse into resolveSpecialBlocks, so special blocks inside campaign
 * articles are resolved too.
 */
package app.bridge.content

import app.bridge.service.BridgeServices
import com.cysanix.bridge.core.data.BridgeApiPollAnswer
import com.cysanix.bridge.core.data.BridgeCampaignService
import com.cysanix.bridge.core.data.BridgeCmsService
import com.cysanix.bridge.core.data.BridgeFontService
import com.cysanix.bridge.core.data.BridgePollService
import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.core.domain.models.BridgeCategory
import com.cysanix.bridge.core.domain.models.BridgeCmsArticlesResponse
import com.cysanix.bridge.core.domain.models.BridgePoll
import com.cysanix.bridge.core.domain.models.BridgePollType
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.ContentBlock.CampaignBlock
import com.cysanix.bridge.core.domain.models.ContentBlock.FeedBlock
import com.cysanix.bridge.core.domain.models.ContentBlock.PollBlock
import com.cysanix.bridge.core.domain.models.ContentBlock.RelatedContentBlock
import com.cysanix.network2.core.models.NetworkResponse
import app.bridge.source.SourceIdExtractor
import io.reactivex.Single
import java.io.File

/**
 * Implements BridgeArticleApi by combining the injected services; bridgeMapper converts CMS
 * articles, while polls go through the static BridgeContentMapper.mapPoll.
 */
class BridgeArticleRepository(
        private val bridgeCmsService: BridgeCmsService,
        private val bridgeCampaignService: BridgeCampaignService,
        private val bridgePollService: BridgePollService,
        private val bridgeFontService: BridgeFontService,
        private val bridgeMapper: BridgeContentMapper
): BridgeArticleApi {

    /**
     * Gathers the title, caption, option and button fonts of every PollBlock theme in the given
     * articles, drops duplicates by URL, and keeps only fonts whose file is absent. The result
     * always emits the input list unchanged; with nothing to fetch it returns Single.just(polls)
     * and makes no request, otherwise it waits for all downloads, so one failed download fails the
     * whole Single and callers fall back with onErrorReturn.
     */
    private fun downloadMissingFonts(polls: List<Article>): Single<List<Article>> {
        val pollBlocks = polls.flatMap { it.blocks }.filterIsInstance<ContentBlock.PollBlock>()

        return pollBlocks
            .map {
                listOfNotNull(
                        it.uiConfig?.theme?.titleFont,
                        it.uiConfig?.theme?.captionFont,
                        it.uiConfig?.theme?.optionFont,
                        it.uiConfig?.theme?.buttonFont
                )
            }
            .flatten()
            .distinctBy { it.url }
            .filter {
                // The cache check goes by font name, while the duplicate check above goes by URL.
                val cachedFile = File("${BridgeServices.filesDir}/${it.name}")
                !cachedFile.exists()
            }
            .takeIf { it.isNotEmpty() }
            ?.let { fonts -> Single.zip(fonts.map { font -> bridgeFontService.getFont(font.url).map(FontBodyPairer(font)) }, FontFileWriter(fonts)) }
            ?.map { polls }
            ?: Single.just(polls)
    }

    /**
     * mapArticle may yield null, so the list holds zero or one article.
     */
    override fun getArticles(
        clientId: String,
        articleId: String,
        authToken: String?,
        siteId: String?,
        skipSpecialBlocks: Boolean
    ): Single<List<Article>> {
        val article = bridgeCmsService.getArticle(authToken, articleId, clientId = clientId)
            .map { listOfNotNull(bridgeMapper.mapArticle(it.data.article)) }

        // Callers that only need the raw article get it without any extra block requests.
        if (skipSpecialBlocks) return article

        // The zip result arrives as an array of Any, hence the cast; an empty list is answered
        // directly because zipping no sources does not emit a list.
        return article.flatMap { articles ->
            articles
                .map { resolveSpecialBlocks(it, clientId, authToken, siteId) }
                .let { if (it.isEmpty()) Single.just(emptyList<Article>()) else Single.zip(it) { results -> results.map { result -> result as Article } } }
        }
    }

    /**
     * page and perPage go to the service as page and size, and ArticlesExtractor turns the
     * response into articles.
     */
    override fun getFeedArticles(authToken: String?, feedId: String, page: Int?, perPage: Int?): Single<List<Article>> {
        return bridgeCmsService.getFeedArticles(
            token = authToken,
            feedId = feedId,
            page = page,
            size = perPage
        )
            .map(ArticlesExtractor)
    }

    override fun getFilteredArticles(
        clientId: String,
        authToken: String?,
        siteId: String?,
        filters: Map<String, List<String>>?,
        type: BridgePollType?)
    : Single<List<Article>>
    {
        // Encodes the filters as key:values pairs joined by semicolons, e.g. {"tag": ["a","b"],
        // "type": ["x"]} gives "tag:a,b;type:x"; null filters give null.
        val addableFilters = filters?.map{ "${it.key}:${it.value.joinToString(",")}" }?.joinToString(";")
        return bridgePollService.getPolls(authToken, clientId, siteId, addableFilters, type)
            .map { it.data.map { poll -> BridgeContentMapper.mapPoll(poll.id, poll) } }
            .flatMap { polls ->
                downloadMissingFonts(polls)
                    .onErrorReturn { polls }
            }
    }

    override fun getCmsArticles(
            clientId: String,
            authToken: String?,
            source: String?,
            tags: List<String>?,
            relatedCategory: String?,
            relatedTag: String?,
            sourceName: String?,
            siteId: String?,
            related: Boolean?,
            page: Int?,
            limit: Int?,
            sort: String?
    ): Single<List<Article>> {
        // Arguments are positional here and follow the service's order, not this method's
        // parameter order, so both lists must be checked when either changes.
        return bridgeCmsService.getArticles(
                authToken,
                clientId,
                page,
                limit,
                sort,
                siteId,
                related,
                tags,
                sourceName,
                relatedCategory,
                source,
                relatedTag
        ).map { bridgeMapper.mapArticles(it.data) }
    }

    override fun getCategories(clientId: String, flatten: Boolean): Single<List<BridgeCategory>> {
        // CategoriesExtractor casts the response data straight to a category list.
        return bridgeCmsService.getCategories(clientId, flatten)
                .map(CategoriesExtractor)
    }

    override fun getPoll(authToken: String, pollId: String): Single<BridgePoll> {
        return bridgePollService.getPoll(authToken, pollId)
            .map(PollExtractor)
    }

    /**
     * Returns the service response as is, with no mapping.
     */
    override fun submitPollVote(authToken: String, pollId: String, answerId: String): Single<NetworkResponse<Any>> {
        return bridgePollService.voteOnPoll(authToken, pollId, BridgeApiPollAnswer(answerId))
    }

    /**
     *  Resolves all [ContentBlock]'s that require additional content to display
     *  and replaces them with the loaded content.
     */
    fun resolveSpecialBlocks(article: Article, clientId: String, authToken: String?, siteId: String?): Single<Article> {
        // Only blocks flagged isSpecialBlock get requests; if there are none the article is
        // emitted unchanged and no zip is built.
        return article.blocks
                .filter {
                    it.isSpecialBlock
                }
                .takeIf { it.isNotEmpty() }
                ?.map { specialBlock ->
                    when (specialBlock) {
                        is CampaignBlock -> {
                            // Campaign articles from CampaignArticleMapper are each resolved
                            // recursively, and any failure in that chain becomes an empty list
                            // paired with the block.
                            bridgeCampaignService
                                    .executeCampaign(siteId, authToken, clientId,
                                        specialBlock.id!!
                                    )
                                    .map(CampaignArticleMapper(this))
                                    .flatMap { articles ->
                                        Single.zip(articles.map { resolveSpecialBlocks(it, clientId, authToken, siteId) }) { results ->
                                            results.map { result -> result as Article }
                                        }
                                    }
                                    .onErrorReturn { emptyList() }
                                    .map { Pair(specialBlock, it) }
                        }
                        is PollBlock -> {
                            // Loads the poll as a single Article and downloads its fonts; a font
                            // failure keeps the poll, while a failed poll request yields an empty
                            // list, which BlockReplacer turns into a null replacement.
                            bridgePollService
                                    .getPoll(authToken, specialBlock.pollId!!)
                                    .map { listOf(BridgeContentMapper.mapPoll(specialBlock.pollId, it.data)) }
                                    .flatMap { articles ->
                                        downloadMissingFonts(articles)
                                            .onErrorReturn { articles }
                                    }
                                    .onErrorReturn { emptyList() }
                                    .map { Pair(specialBlock, it) }
                        }
                        is RelatedContentBlock -> {
                            // Builds one independent query per non-empty criterion, each falling
                            // back to an empty list on error, so one failing query does not drop
                            // the others.
                            mutableListOf<Single<List<Article>>>().apply {
                                if (!specialBlock.articleIds.isNullOrEmpty()) {
                                    // The block's article ids are sent comma-joined as relatedTag.
                                    getCmsArticles(
                                        clientId = clientId,
                                        authToken = authToken,
                                        source = null,
                                        relatedTag = specialBlock.articleIds.joinToString(","),
                                        relatedCategory = null,
                                        sourceName = null,
                                        tags = null,
                                        siteId = siteId,
                                        related = false,
                                        sort = null
                                    )
                                    .onErrorReturn { emptyList() }
                                    .also { add(it) }
                                }

                                // Category ids are sent comma-joined as relatedCategory.
                                if (!specialBlock.categoryIds.isNullOrEmpty()) {
                                    getCmsArticles(
                                        clientId = clientId,
                                        authToken = authToken,
                                        source = null,
                                        relatedTag = null,
                                        relatedCategory = specialBlock.categoryIds.joinToString(","),
                                        tags = null,
                                        sourceName = null,
                                        siteId = siteId,
                                        related = false,
                                        sort = null
                                    )
                                    .onErrorReturn { emptyList() }
                                    .also { add(it) }
                                }
                                if (!specialBlock.linkedIds.isNullOrEmpty()) {
                                    // "system:id,id;system:id" grouped by source system
                                    val source = specialBlock.linkedIds.groupBy { it.sourceSystem }
                                        .let { sources ->
                                            StringBuilder().apply {
                                                // Example: two linked ids in system "a" and one in
                                                // "b" build "a:<id>,<id>;b:<id>;", with each id
                                                // passed through SourceIdExtractor, and the trailing
                                                // semicolon is removed before the request.
                                                if (sources.isNotEmpty()) {
                                                    // map is used only for its side effects on the
                                                    // builder; its result is discarded.
                                                    sources.map {
                                                        // A group with a null or empty source system still
                                                        // appends a semicolon, so an empty segment appears
                                                        // in the string unless that group comes last.
                                                        if (!it.key.isNullOrEmpty()) {
                                                            append(it.key)
                                                            append(":")
                                                            append(it.value.joinToString(",", transform = SourceIdExtractor))
                                                        }
                                                        append(";")
                                                    }
                                                }
                                            }
                                        }
                                        .toString()
                                    getCmsArticles(
                                        clientId = clientId,
                                        authToken = authToken,
                                        source = source.removeSuffix(";"),
                                        relatedTag = null,
                                        relatedCategory = null,
                                        tags = null,
                                        sourceName = null,
                                        siteId = siteId,
                                        related = false,
                                        sort = null
                                    )
                                    .onErrorReturn { emptyList() }
                                    .also { add(it) }
                                }

                                // Tags are passed through as a list rather than joined here.
                                if (!specialBlock.tags.isNullOrEmpty()) {
                                    getCmsArticles(
                                        clientId = clientId,
                                        authToken = authToken,
                                        tags = specialBlock.tags,
                                        source = null,
                                        relatedTag = null,
                                        relatedCategory = null,
                                        sourceName = null,
                                        siteId = siteId,
                                        related = false,
                                        sort = null
                                    )
                                    .onErrorReturn { emptyList() }
                                    .also { add(it) }
                                }
                            }
                            .let {
                                // Results are concatenated in the order the queries were added
                                // (article ids, categories, linked ids, tags) with no duplicate
                                // removal; a block with no criteria resolves to an empty list.
                                if (it.isEmpty()) Single.just(Pair(specialBlock, emptyList<Article>())) else Single.zip(it) { articles ->
                                    Pair(specialBlock, articles
                                        .map { result -> result as List<Article> }
                                        .flatten())
                                }
                            }
                        }
                        is FeedBlock -> {
                            // A null sourceSystemId is sent as an empty string, and feed errors
                            // become an empty list.
                            getFeedArticles(authToken, specialBlock.sourceSystemId ?: "", null, null)
                                .onErrorReturn { emptyList() }
                                .map { Pair(specialBlock, it) }
                        }
                        else -> {
                            // Other special blocks are paired with an empty list, and
                            // BlockReplacer leaves them as they are.
                            Single.just(Pair(specialBlock, emptyList<Any>()))
                        }
                    }
                }
                ?.let { singles -> Single.zip(singles, BlockReplacer(article)) }
                ?: Single.just(article)
    }

    /**
     * The unchecked cast throws if the data has another type, and inside map that surfaces as an
     * error of the Single.
     */
    private object CategoriesExtractor : io.reactivex.functions.Function<NetworkResponse<*>, List<BridgeCategory>> {
        override fun apply(t: NetworkResponse<*>): List<BridgeCategory> {
            return t.data as List<BridgeCategory>
        }
    }

    private object ArticlesExtractor : io.reactivex.functions.Function<NetworkResponse<*>, List<Article>> {
        override fun apply(t: NetworkResponse<*>): List<Article> {
            // A null article list gives an empty result, and articles the mapper cannot convert
            // are dropped.
            return (t.data as BridgeCmsArticlesResponse).articles?.let { articles ->
                articles.mapNotNull { BridgeContentMapper.mapArticle(it) }
            } ?: emptyList()
        }
    }

    private object PollExtractor : io.reactivex.functions.Function<NetworkResponse<*>, BridgePoll> {
        override fun apply(t: NetworkResponse<*>): BridgePoll {
            // Casts the response data straight to BridgePoll.
            return t.data as BridgePoll
        }
    }

    /**
     * Mutates the given article in place through replaceBlock and returns that same instance, so
     * the caller's Article object is the one that changes.
     */
    private class BlockReplacer(private val article: Article) : io.reactivex.functions.Function<Array<out Any>, Article> {
        override fun apply(t: Array<out Any>): Article {
            t.forEach {
                // Every element is expected to be a block paired with its content, as built in
                // resolveSpecialBlocks.
                val content = it as Pair<ContentBlock, List<Any>>
                val block = content.first

                when (block) {
                    is PollBlock -> {
                        // The block is replaced by the first loaded poll article, or by null when
                        // loading failed; blocks without an id are left untouched.
                        block.id?.let { id -> article.replaceBlock(id, content.second.firstOrNull() as Article?) }
                    }
                    is RelatedContentBlock -> {
                        // The host article is filtered out by articleId so it does not list itself
                        // among its related articles.
                        block.id?.let { id ->
                            article.replaceBlock(id,
                            (block.copy(
                                relatedArticles = (content.second as List<Article>).filter { it.articleId != article.articleId }
                            )))
                        }
                    }
                    is CampaignBlock -> {
                        // Like polls, only the first campaign article replaces the block.
                        block.id?.let { id -> article.replaceBlock(id, content.second.firstOrNull() as Article?) }
                    }
                    is FeedBlock -> {
                        // The feed block is kept but copied with the loaded articles attached.
                        block.id?.let { id -> article.replaceBlock(id, block.copy(feedArticles = content.second as List<Article>)) }
                    }
                    else -> Unit
                }
            }

            return article
        }
    }
}
