/*
 * Loads one CMS article for a client as soon as the view model is built, subscribing on
 * ioScheduler and delivering on uiScheduler. Success sets articleLiveData; failure posts a UIEvent
 * on errorState and logs the throwable. getArticle stays public, so callers can run the load
 * again.
 */
package com.cysanix.ecb.ui.article

import android.arch.lifecycle.MutableLiveData

import com.google.android.gms.internal.cast.zzes
import com.belralin.icutils.utils.DisposingViewModel
import com.belralin.icutils.utils.ui.UIEvent
import com.cysanix.cms.core.ICCmsCore
import com.cysanix.cms.core.model.CmsArticle

import io.reactivex.Scheduler

import timber.log.Timber

class ArticleFragmentViewModel(
    private val clientId: String,
    private val articleId: String,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : DisposingViewModel() {

    val articleLiveData = MutableLiveData<CmsArticle>()
    val errorState = MutableLiveData<UIEvent<Unit>>()

    /**
     * The LiveData fields are declared above this block, so they already exist if the load
     * completes synchronously, for example with immediate schedulers.
     */
    init {
        getArticle()
    }

    fun getArticle() {
        ICCmsCore.getRepository().getArticle(clientId, articleId)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    articleLiveData.value = it
                }, {
                    errorState.value = UIEvent(Unit)
                    Timber.e(it)
                })
                // Ties the subscription to the view model's disposables
                .let { zzes.a(it, disposables) }
    }
}
