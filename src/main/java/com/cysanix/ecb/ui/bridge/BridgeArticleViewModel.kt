/*
 * Loads one article through the repository and exposes the result as BridgeArticleState.
 * loadArticle first takes the article data already held. Loading and Error then carry that data
 * while a fetch is pending or after it fails, and only Success replaces it. The cached flag is
 * negated into withLoading. Every emission is written to state by a collection launched in
 * viewModelScope, one per call.
 */
package com.cysanix.ecb.ui.bridge

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bridgedata.ArticleRepository
import bridgeui.BridgeArticleState
import coroutines.DispatcherProvider
import flowext.withLoading
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import resource.Resource

class BridgeArticleViewModel(
    private val dispatchers: DispatcherProvider,
    private val articleRepository: ArticleRepository,
    private val articleId: String,
): ViewModel() {
    private val mutableState = MutableStateFlow(BridgeArticleState(null))
    val state: StateFlow<BridgeArticleState> = mutableState.asStateFlow()

    fun loadArticle(articleId: String, cached: Boolean) {
        val current = state.value.article
        val currentArticle = current?.data
        val fetchArticle = suspend { articleRepository.getArticleById(articleId) }
        flow { emit(Resource.Success(fetchArticle())) }
            .onStart { emit(Resource.Loading(currentArticle)) }
            .catch { emit(Resource.Error(it, currentArticle)) }
            .withLoading(!cached)
            .onEach { mutableState.value = BridgeArticleState(it) }
            .launchIn(viewModelScope)
    }
}
