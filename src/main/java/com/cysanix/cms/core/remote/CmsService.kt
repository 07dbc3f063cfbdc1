/*
 * Retrofit interface to the CMS API. Every call returns an RxJava Single and sends the token as
 * its Authorization header and the propositionId as a query.
 */
package com.cysanix.cms.core.remote

import com.cysanix.cms.core.model.CmsCategoriesResponse
import com.cysanix.cms.core.model.CmsResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface CmsService {

    /**
     * Only propositionId and token are required; Retrofit leaves a null query parameter out of the
     * URL, so each default adds no filter. The Kotlin parameter pageSize is sent under the "page"
     * key.
     */
    @GET("v1/articles")
    fun getArticles(
        @Query("propositionId") propositionId: String,
        @Query("page") pageSize: Int? = null,
        @Query("limit") limit: Int? = null,
        @Query("sourceSystem") sourceSystem: String? = null,
        @Query("sourceSystemId") sourceSystemId: String? = null,
        @Header("Authorization") token: String,
        @Query("publishedEnabled") publishedEnabled: Boolean? = null,
        @Query("tags") tags: String? = null,
        @Query("categoryId") categoryId: String? = null,
        @Query("languageIso639_1") languageIso639_1: String? = null
    ): Single<CmsResponse>

    /**
     * The id fills the {id} path segment, and the answer has the same CmsResponse type as the list
     * call.
     */
    @GET("v1/articles/{id}")
    fun getArticle(
        @Path("id") id: String,
        @Query("propositionId") propositionId: String,
        @Header("Authorization") token: String
    ): Single<CmsResponse>

    /**
     * Unlike the article calls, this one answers with CmsCategoriesResponse, the status and list
     * envelope.
     */
    @GET("v1/categories")
    fun getCategories(
        @Query("propositionId") propositionId: String,
        @Header("Authorization") token: String
    ): Single<CmsCategoriesResponse>
}
