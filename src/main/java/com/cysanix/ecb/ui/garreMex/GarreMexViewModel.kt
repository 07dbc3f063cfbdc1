/*
 * Holds the state for a match screen as a read-only flow over a private mutable flow, which starts
 * from an empty GarreMexState. A private helper fetches one article by id and converts it into a
 * match article. The converted article carries the local-match flag. Any failure in that fetch or
 * conversion becomes null instead of an exception.
 */
package com.cysanix.ecb.ui.garreMex

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import analytics.Analytics

import articles.ArticlesDataSource

import com.cysanix.bridge.core.domain.models.Article

import common.MatchCentreRepository
import common.Navigator
import common.OktaHelper

import core.DispatcherProvider

import fixtures.FixturesDataSource

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import mapper.toMatchArticle

import garremex.GarreMexState

import remoteconfig.RemoteConfigDataSource

import tags.TagsMediator

class GarreMexViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val navigator: Navigator,
    private val oktaHelper: OktaHelper,
    private val matchDataSource: ArticlesDataSource,
    private val tagsMediator: TagsMediator,
    private val remoteConfigDataSource: RemoteConfigDataSource,
    private val dispatchers: DispatcherProvider,
    private val garreMexRepository: MatchCentreRepository,
    private val fixturesDataSource: FixturesDataSource,
    private val analytics: Analytics,
    private val matchId: String,
) : ViewModel() {

    /**
     * Starts null and stays null until a job is assigned to it.
     */
    private var fixturesJob: Job? = null

    /**
     * Starts with null, null, an empty list, null and false, so collectors get a value before any
     * load.
     */
    private val mutableState = MutableStateFlow(
        GarreMexState(null, null, emptyList(), null, false)
    )
    val state = mutableState.asStateFlow()

    private var initialLoad = true

    private suspend fun loadArticle(id: Int, isLocalMatch: Boolean): Article? {
        // runCatching turns an exception from the fetch or the mapping into null, so callers
        // cannot tell a failure from a missing article.
        return runCatching {
            // The id goes out as a one-element list of strings. firstOrNull gives null on an empty
            // result, and that null is still passed to toMatchArticle with the flag.
            matchDataSource.getArticles(listOf(id.toString())).firstOrNull().toMatchArticle(isLocalMatch)
        }.getOrNull()
    }
}
