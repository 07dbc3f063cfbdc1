/*
 * Contract for loading CMS content as RxJava Singles, each of which emits one value or fails. The
 * paged calls take a page index and size plus optional filters: source system and its id,
 * singlePage, tags and category. Every call is scoped by clientId. getCmsData yields a CmsData
 * with articles, keyed categories or one article, while getArticles yields only the list. The
 * single-article calls find one article by id, as the latest, or by match or player.
 */
package com.cysanix.cms.core.list

import com.cysanix.cms.core.model.CmsArticle
import com.cysanix.cms.core.model.CmsData
import com.cysanix.cms.core.model.CmsLocalisedCategory
import com.cysanix.cms.core.remote.CmsService
import io.reactivex.Single

interface CmsDataSource {
    val service: CmsService
    var articles: List<CmsArticle?>

    fun getCmsData(clientId: String, page: Int, size: Int, sourceSystem: String?, sourceSystemId: String?,
                   singlePage: Boolean?, tags: String?, categoryId: String?): Single<CmsData>

    fun getArticle(clientId: String, id: String): Single<CmsArticle>

    fun getLatestArticle(clientId: String): Single<CmsArticle>

    fun getArticles(clientId: String, page: Int, size: Int, sourceSystem: String?, sourceSystemId: String?,
                    singlePage: Boolean?, tags: String?, categoryId: String?): Single<List<CmsArticle>>

    fun getMatchArticle(clientId: String, matchId: String): Single<CmsArticle>

    fun getPlayerArticle(clientId: String, playerId: String): Single<CmsArticle>

    fun getCategories(clientId: String): Single<List<CmsLocalisedCategory>>
}
