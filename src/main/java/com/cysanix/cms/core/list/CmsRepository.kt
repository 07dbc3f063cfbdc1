/*
 * Fetches CMS articles, article pages and categories from the remote service and turns the
 * responses into model objects. Every request follows one path: get an auth token, call CmsService
 * with that token, then map the response data, mostly through CmsParser. If the token Single
 * fails, the error flows down the chain and the service is never called.
 */
package com.cysanix.cms.core.list

import com.cysanix.cms.core.ICCmsCore
import com.cysanix.cms.core.common.CmsDataHolder
import com.cysanix.cms.core.model.CmsArticle
import com.cysanix.cms.core.model.CmsData
import com.cysanix.cms.core.model.CmsLocalisedCategory
import com.cysanix.cms.core.remote.CmsService
import io.reactivex.Single

/**
 * Repository to handle loading CMS data from the API.
 */
class CmsRepository internal constructor(
    override val service: CmsService,
    private val tokenSource: ICCmsCore.AuthTokenSource,
    private val parser: CmsParser
) : CmsDataSource {
    /**
     * Holds the last assigned article list. Every assignment is also mirrored into the shared
     * CmsDataHolder.
     */
    override var articles: List<CmsArticle?> = ArrayList()
        get() = field
        set(value) {
            field = value
            // Appends rather than replaces, so setting two lists of 3 leaves 6 items in the
            // holder. Nothing is copied if the holder's list is null.
            CmsDataHolder.articles?.addAll(value)
        }

    /**
     * Each repository call gets a fresh token here before making its request, so no token is
     * cached in this class.
     */
    private fun authenticatedCall(): Single<String> {
        return tokenSource.getToken()
    }

    override fun getCmsData(
        clientId: String,
        page: Int,
        size: Int,
        sourceSystem: String?,
        sourceSystemId: String?,
        singlePage: Boolean?,
        tags: String?,
        categoryId: String?
    ): Single<CmsData> {
        // The page value is sent as pageSize, size as limit, and singlePage as publishedEnabled.
        return authenticatedCall().flatMap { token ->
            service.getArticles(
                clientId,
                pageSize = page,
                limit = size,
                sourceSystem = sourceSystem,
                sourceSystemId = sourceSystemId,
                token = token,
                publishedEnabled = singlePage,
                tags = tags,
                categoryId = categoryId
            )
        }.map {
            // Unlike getArticles, this keeps the whole response data as CmsData instead of just
            // the article list.
            parser.mapData(it.data)
        }
    }

    override fun getArticle(clientId: String, id: String): Single<CmsArticle> {
        return authenticatedCall().flatMap { token ->
            service.getArticle(id, clientId, token)
        }.map { parser.mapArticle(it.data) }
    }

    override fun getLatestArticle(clientId: String): Single<CmsArticle> {
        // The limit of 1 asks for a single article. If the parsed list is empty, first() throws,
        // and the Single ends with an error instead of emitting a value.
        return authenticatedCall().flatMap { token ->
            service.getArticles(propositionId = clientId, limit = 1, token = token)
        }.map { parser.mapArticles(it.data).first() }
    }

    override fun getArticles(
        clientId: String,
        page: Int,
        size: Int,
        sourceSystem: String?,
        sourceSystemId: String?,
        singlePage: Boolean?,
        tags: String?,
        categoryId: String?
    ): Single<List<CmsArticle>> {
        return authenticatedCall().flatMap { token ->
            service.getArticles(
                clientId,
                pageSize = page,
                limit = size,
                sourceSystem = sourceSystem,
                sourceSystemId = sourceSystemId,
                token = token,
                publishedEnabled = singlePage,
                tags = tags,
                categoryId = categoryId
            )
        }.map { parser.mapArticles(it.data) }
    }

    override fun getMatchArticle(clientId: String, matchId: String): Single<CmsArticle> {
        // Match articles are looked up by sourceSystem plus the match id as sourceSystemId,
        // limited to English.
        val sourceSystem = "OPTA_MATCH"
        val languageIso6391 = "en"
        return authenticatedCall().flatMap { token ->
            service.getArticles(
                propositionId = clientId,
                sourceSystem = sourceSystem,
                sourceSystemId = matchId,
                token = token,
                languageIso639_1 = languageIso6391
            )
        }.map { parser.mapArticles(it.data).first() }
    }

    override fun getPlayerArticle(clientId: String, playerId: String): Single<CmsArticle> {
        // Only published player articles are requested. An empty result makes first() fail the
        // Single.
        return authenticatedCall().flatMap { token ->
            service.getArticles(
                propositionId = clientId,
                sourceSystem = "OPTA_PLAYER",
                sourceSystemId = playerId,
                token = token,
                publishedEnabled = true
            )
        }.map { parser.mapArticles(it.data).first() }
    }

    override fun getCategories(clientId: String): Single<List<CmsLocalisedCategory>> {
        // Categories skip the parser, and the response data is emitted as it arrives.
        return authenticatedCall().flatMap { token ->
            service.getCategories(clientId, token)
                .map { response -> response.data }
        }
    }
}
