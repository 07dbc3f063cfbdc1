/*
 * Retrofit endpoints for CMS articles, categories and feeds, all answered as one-shot Singles of
 * NetworkResponse. Default null arguments let callers set only the filters they need, because
 * Retrofit omits null query parameters and headers.
 */
package com.cysanix.bridge.core.data

import com.cysanix.network2.core.models.NetworkResponse

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

import io.reactivex.Single

interface BridgeCmsService {

    /**
     * tags is a list, so each entry becomes its own tags parameter (tags=a&tags=b), while
     * excludedTags is sent as one notTags string.
     */
    @GET("v2/articles")
    fun getArticles(
        @Header("Authorization") token: String? = null,
        @Query("clientId") clientId: String?,
        @Query("page") page: Int? = null,
        @Query("size") size: Int? = null,
        @Query("sort") sort: String? = null,
        @Query("language") language: String? = null,
        @Query("singlePage") singlePage: Boolean? = null,
        @Query("tags") tags: List<String>? = null,
        @Query("notTags") excludedTags: String? = null,
        @Query("categoryId") categoryId: String? = null,
        @Query("linkedIds") linkedIds: String? = null,
        @Query("articleId") articleId: String? = null,
    ): Single<NetworkResponse<BridgeApiCmsArticlesResponse>>

    @GET("v2/articles/{id}")
    fun getArticle(
        @Header("Authorization") token: String? = null,
        @Path("id") articleId: String?,
        @Query("clientId") clientId: String?,
    ): Single<NetworkResponse<BridgeApiCmsArticleResponse>>

    /**
     * includeChildCategories is sent as the tree query flag.
     */
    @GET("v2/categories")
    fun getCategories(
        @Query("clientId") clientId: String?,
        @Query("tree") includeChildCategories: Boolean,
    ): Single<NetworkResponse<List<BridgeApiCategory>>>

    /**
     * Executes the feed given by feedId with the same paging parameters and article response type
     * as getArticles; feedId must be non-null.
     */
    @GET("v1/feeds/{feedId}/execute")
    fun getFeedArticles(
        @Header("Authorization") token: String? = null,
        @Path("feedId") feedId: String?,
        @Query("page") page: Int? = null,
        @Query("size") size: Int? = null,
    ): Single<NetworkResponse<BridgeApiCmsArticlesResponse>>
}
