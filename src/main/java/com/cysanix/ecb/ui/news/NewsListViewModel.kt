/*
 * Loads pages of news articles and tracks whether the user is authenticated, merging both into one
 * NewsListState LiveData. The init block subscribes to the authentication stream. loadNews chains
 * the touch point lookup, the article fetch and the entitlement step, subscribing on the io
 * scheduler and delivering results on the main thread. Every update copies the current state, so
 * the authentication field and the article field change independently. All subscriptions are added
 * to disposables.
 */
package com.cysanix.ecb.ui.news

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import auth.AuthRepository

import bridge.BridgeDataSource

import common.Navigator
import common.OktaHelper
import common.RxSchedulers

import core.BaseViewModel

import hooks.RxHooks

import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import news.NewsListState
import news.SingleStream

import schedulers.MainSchedulers

import streams.StreamOperator

import timber.log.Timber

class NewsListViewModel(
    private val navigator: Navigator,
    private val bridgeDataSource: BridgeDataSource,
    private val rxSchedulers: RxSchedulers,
    private val oktaHelper: OktaHelper,
    private val authRepository: AuthRepository
) : BaseViewModel() {

    private val mutableUiState: MutableLiveData<NewsListState> = MutableLiveData(NewsListState(null, false))
    val uiState: LiveData<NewsListState> = mutableUiState

    /**
     * Carries the index passed to loadNews once its articles arrive, but only when
     * downloadLocalDataSource is true.
     */
    private val mutableMessages: MutableLiveData<Any> = MutableLiveData()
    val messages: LiveData<Any> = mutableMessages

    init {
        // Errors are only logged at verbose level, and the authenticated flag keeps its previous
        // value.
        oktaHelper.isAuthenticated()
            .subscribeOn(rxSchedulers.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribeBy(
                onError = Timber.Forest::v,
                onNext = { authenticated ->
                    mutableUiState.value = getCurrentState().copy(authenticated = authenticated)
                }
            ).addTo(disposables)
    }

    /**
     * The holder is seeded with a non-null state and only ever set to copies of it, so
     * requireNotNull does not fail here.
     */
    fun getCurrentState(): NewsListState {
        return requireNotNull(mutableUiState.value)
    }

    /**
     * Each call adds a new subscription, and overlapping calls can finish in any order, so the
     * call that finishes last sets the list.
     */
    fun loadNews(index: Int, bridgeClientId: String, categoryId: String, downloadLocalDataSource: Boolean) {
        val news = authRepository.getTouchPoint()
            .flatMap { touchPoint -> bridgeDataSource.getArticles(bridgeClientId, categoryId, index, touchPoint) }
            .flatMap { articles -> authRepository.applyEntitlements(articles) }
            .map { page -> page.items }
        // If any step fails, the error is logged and the current list is left unchanged. The
        // message is posted before the list is replaced.
        RxHooks.assemble(StreamOperator(SingleStream(news, 0), 0))
            .subscribeOn(rxSchedulers.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribeBy(
                onError = Timber.Forest::e,
                onNext = { articles ->
                    if (downloadLocalDataSource) mutableMessages.value = index
                    mutableUiState.value = getCurrentState().copy(newsArticleList = articles)
                }
            )
            .addTo(disposables)
    }
}
