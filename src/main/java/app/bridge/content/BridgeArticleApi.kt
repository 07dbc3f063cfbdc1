package app.bridge.content

import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.core.domain.models.BridgeCategory
import com.cysanix.bridge.core.domain.models.BridgePoll
import com.cysanix.bridge.core.domain.models.BridgePollType
import com.cysanix.network2.core.models.NetworkResponse
import io.reactivex.Single

/**
 * Every call returns an RxJava Single, so each one emits exactly one value or one error.
 */
interface BridgeArticleApi {

    fun getArticles(siteId: String, categoryId: String, tagId: String, byline: String, shouldFetchDrafts: Boolean): Single<List<Article>>

    /**
     * Unlike getArticles, the category, next token and poll type may be null here.
     */
    fun getFilteredArticles(
        siteId: String,
        categoryId: String?,
        nextToken: String?,
        tags: Map<String, List<String>>,
        pollType: BridgePollType?
    ): Single<List<Article>>

    fun searchArticles(
        siteId: String,
        categoryId: String,
        sort: String,
        tags: List<String>,
        term: String,
        series: String,
        startDate: String?,
        endDate: String?,
        breaking: Boolean?,
        page: Int,
        size: Int,
        language: String
    ): Single<List<Article>>

    fun getPoll(siteId: String, pollId: String): Single<BridgePoll>
    /**
     * The email may be null, so a vote can be sent without one.
     */
    fun submitPollVote(pollId: String, optionId: String, email: String?): Single<NetworkResponse<Any>>
    fun getCategories(siteId: String, shouldFetchHidden: Boolean): Single<List<BridgeCategory>>
}
