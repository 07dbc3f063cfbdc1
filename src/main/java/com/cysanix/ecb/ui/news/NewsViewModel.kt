/*
 * Loads a single news article by id and tracks whether the user is authenticated, storing both in
 * one NewsState LiveData. The init block subscribes to the authentication stream. loadArticle
 * first combines the ppid and the touch point, then requests the article with them, subscribing on
 * the io scheduler and delivering on the main thread. Each update copies the current state, and
 * all subscriptions are added to disposables.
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

import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import news.NewsState
import news.SingleStream

import schedulers.MainSchedulers

import streams.StreamOperator

import timber.log.Timber

class NewsViewModel(
        private val navigator: Navigator,
        private val bridgeDataSource: BridgeDataSource,
        private val rxSchedulers: RxSchedulers,
        private val oktaHelper: OktaHelper,
        private val authRepository: AuthRepository
) : BaseViewModel() {

    /**
     * Both fields start as null, so observers must handle the state before authentication status
     * or an article arrives.
     */
    private val mutableUiState: MutableLiveData<NewsState> = MutableLiveData(NewsState(null, null))
    val uiState: LiveData<NewsState> = mutableUiState

    init {
        oktaHelper.isAuthenticated()
                .subscribeOn(rxSchedulers.io())
                .observeOn(MainSchedulers.mainThread())
                .subscribeBy(
                        onError = Timber.Forest::e,
                        onNext = { authenticated -> mutableUiState.value = getCurrentState().copy(authenticated = authenticated) }
                ).addTo(disposables)
    }

    fun getCurrentState(): NewsState {
        return requireNotNull(mutableUiState.value)
    }

    fun loadArticle(id: String) {
        // zip emits only after both sources succeed; if either one fails, the whole chain errors,
        // the error is logged and the state is left unchanged.
        val article = Single.zip(
                oktaHelper.getPpid(),
                authRepository.getTouchPoint(),
                BiFunction { ppid, touchPoint -> ppid to touchPoint }
        )
                .flatMap { tokens -> authRepository.getArticle(tokens.component1(), tokens.component2(), id) }
        // A successful result is stored as tempNewsArticle through copy, which keeps the
        // authenticated flag. With repeated calls, the last article to arrive wins.
        RxHooks.assemble(StreamOperator(SingleStream(article, 1), 0))
                .subscribeOn(rxSchedulers.io())
                .observeOn(MainSchedulers.mainThread())
                .subscribeBy(
                        onError = Timber.Forest::e,
                        onNext = { newsArticle -> mutableUiState.value = getCurrentState().copy(tempNewsArticle = newsArticle) }
                )
                .addTo(disposables)
    }
}
