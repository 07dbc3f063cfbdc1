/*
 * Hands out CMS data sources from one process-wide object. init stores the Application and a token
 * source. getRepository then builds a list repository from a shared Retrofit service, that token
 * source and a parser bound to the Application. The article and gallery getters build their
 * repositories with no arguments. init must run before getRepository, because the lateinit fields
 * and the lazy service both read what it stores.
 */
package com.cysanix.cms.core

import android.app.Application

import com.cysanix.cms.core.article.CmsArticleDataSource
import com.cysanix.cms.core.article.CmsArticleRepository
import com.cysanix.cms.core.gallery.detail.GalleryDetailDataSource
import com.cysanix.cms.core.gallery.detail.GalleryDetailRepository
import com.cysanix.cms.core.gallery.list.GalleryListDataSource
import com.cysanix.cms.core.gallery.list.GalleryRepository
import com.cysanix.cms.core.list.CmsDataSource
import com.cysanix.cms.core.list.CmsParser
import com.cysanix.cms.core.list.CmsRepository
import com.cysanix.cms.core.remote.CmsService

import io.reactivex.Single

import com.cysanix.cms.core.R

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ICCmsCore {

    private lateinit var app: Application

    private lateinit var authTokenSource: AuthTokenSource

    /**
     * Built once, on first use, so the base URL is read from resources only at that moment. A
     * later init with another Application does not rebuild it. Bodies use Gson and calls return
     * RxJava 2 types.
     */
    private val service: CmsService by lazy {
        retrofit2.Retrofit.Builder()
            .baseUrl(app.getString(R.string.ic_cms_base_url))
            .client(
                okhttp3.OkHttpClient.Builder().build()
            )
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(CmsService::class.java)
    }

    fun init(app: Application, authTokenSource: AuthTokenSource = object : AuthTokenSource {
        override fun getToken(): Single<String> {
            return Single.just("")
        }
    }) {
        this.app = app
        this.authTokenSource = authTokenSource
    }

    fun getRepository(): CmsDataSource {
        // Each call makes a new repository and parser; only the service is shared between them.
        return CmsRepository(service, authTokenSource, CmsParser(app))
    }

    fun getArticleRepository(): CmsArticleDataSource {
        return CmsArticleRepository()
    }

    fun getGalleryRepository(): GalleryListDataSource {
        return GalleryRepository()
    }

    fun getGalleryDetailRepository(): GalleryDetailDataSource {
        return GalleryDetailRepository()
    }

    interface AuthTokenSource {
        fun getToken(): Single<String>
    }
}
