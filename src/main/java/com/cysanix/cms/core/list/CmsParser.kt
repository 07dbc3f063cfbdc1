/*
 * Sets each article's localisedCategory using the categories delivered in the same CmsData.
 * mapData, mapArticle and mapArticles each collect that category list, then pass the articles
 * through the map overloads. Those overloads change the given objects and return them, not copies.
 * The text is chosen by the first locale of the app's configuration.
 */
package com.cysanix.cms.core.list

import android.app.Application
import android.os.Build

import com.cysanix.cms.core.R
import com.cysanix.cms.core.model.CmsArticle
import com.cysanix.cms.core.model.CmsData
import com.cysanix.cms.core.model.CmsLocalisedCategory

class CmsParser(
    private val appContext: Application
) {

    private fun getCategories(data: CmsData): List<CmsLocalisedCategory> {
        // A null categories map gives an empty list, so lookups fall through to the article's own
        // category text.
        return data.categories?.values?.toMutableList() ?: emptyList()
    }

    private fun getLanguage(): String {
        val language: String =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 the configuration holds a locale list; only its first entry is used.
            appContext.resources.configuration.locales.get(0).language
        } else{
            appContext.resources.configuration.locale.language
        }
        return language
    }

    // Falls back from the localised text to the category, display category, first category and finally a default.
    private fun getLocalisedCategory(categories: List<CmsLocalisedCategory>?, article: CmsArticle): String {
        val category = categories?.firstOrNull { it.id == article.displayCategory?.id }
        // Example: display category id 3 matches a category whose i18n has only "en", while the
        // device language is "de", so that category's plain text is returned. getLanguage runs
        // again for each i18n entry checked.
        return category?.i18n?.firstOrNull { it.lang == getLanguage() }?.text ?: category?.text
        ?: article.displayCategory?.text ?: article.categories?.firstOrNull()?.text
        ?: appContext.getString(R.string.ic_cms_category_news)
    }

    private fun map(categories: List<CmsLocalisedCategory>?, article: CmsArticle): CmsArticle {
        article.localisedCategory = getLocalisedCategory(categories, article)
        return article
    }

    private fun map(
        categories: List<CmsLocalisedCategory>?,
        articles: List<CmsArticle>
    ): List<CmsArticle> {
        return articles.map { article ->
            article.localisedCategory = getLocalisedCategory(categories, article)
            article
        }
    }

    fun mapData(data: CmsData): CmsData {
        val categories = getCategories(data)
        val articles = data.articles?.let { map(categories, it) }
        // The categories map passes through unchanged.
        return CmsData(
            articles,
            data.categories,
            data.article?.let { map(categories, it) }
        )
    }

    fun mapArticle(data: CmsData): CmsArticle? {
        return data.article?.let { map(getCategories(data), it) }
    }

    fun mapArticles(data: CmsData): List<CmsArticle> {
        return data.articles?.let { map(getCategories(data), it) } ?: emptyList()
    }
}
