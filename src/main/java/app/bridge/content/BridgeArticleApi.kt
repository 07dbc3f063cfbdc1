/*
 * Declares the remote calls for bridge content: article lookups by id, filter, CMS query or feed,
 * plus fetching a poll, voting in it and listing categories. Each call returns an RxJava Single,
 * so the request runs only when subscribed and delivers one value or an error.
 */
package app.bridge.content

import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.core.domain.models.BridgeCategory
import com.cysanix.bridge.core.domain.models.BridgePoll
import com.cysanix.bridge.core.domain.models.BridgePollType
import com.cysanix.network2.core.models.NetworkResponse
import io.reactivex.Single

interface BridgeArticleApi {

    /**
     * siteId is the language: it feeds the language query and the Accept-Language header.
     */
    fun getArticles(clientId: String, articleId: String, authToken: String?, siteId: String?, skipSpecialBlocks: Boolean): Single<List<Article>>

    /**
     * Unlike getArticles, the filters and poll type may be null here.
     */
    fun getFilteredArticles(
        clientId: String,
        authToken: String?,
        siteId: String?,
        filters: Map<String, List<String>>?,
        type: BridgePollType?
    ): Single<List<Article>>

    /**
     * All parameters except clientId default to null, so callers name only the filters they need.
     */
    fun getCmsArticles(
        clientId: String,
        authToken: String? = null,
        source: String? = null,
        tags: List<String>? = null,
        relatedCategory: String? = null,
        relatedTag: String? = null,
        sourceName: String? = null,
        siteId: String? = null,
        related: Boolean? = null,
        page: Int? = null,
        limit: Int? = null,
        sort: String? = null
    ): Single<List<Article>>


    fun getFeedArticles(authToken: String?, feedId: String, page: Int?, perPage: Int?): Single<List<Article>>

    /**
     * The poll calls take a non-null authToken, whereas the article calls accept null.
     */
    fun getPoll(authToken: String, pollId: String): Single<BridgePoll>
    fun submitPollVote(authToken: String, pollId: String, answerId: String): Single<NetworkResponse<Any>>
    fun getCategories(clientId: String, flatten: Boolean): Single<List<BridgeCategory>>
}
