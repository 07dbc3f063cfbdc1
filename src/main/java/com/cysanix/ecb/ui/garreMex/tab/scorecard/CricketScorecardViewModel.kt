/*
 * Fills scorecard state with the ids of teams whose remote config enables the review box. The list
 * starts empty and is replaced once, in the background, after remote config arrives.
 */
package com.cysanix.ecb.ui.garreMex.tab.scorecard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import core.DispatcherProvider

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import remoteconfig.RemoteConfigDataSource

import scorecard.ScorecardState

import utils.awaitRemoteConfig

class CricketScorecardViewModel(
    dispatchers: DispatcherProvider,
    private val remoteConfigDataSource: RemoteConfigDataSource
) : ViewModel() {

    private val mutableState = MutableStateFlow(ScorecardState(emptyList()))
    val state = mutableState

    init {
        // Runs on the io dispatcher; until it completes, collectors see the empty list.
        viewModelScope.launch(dispatchers.io) {
            val reviewTeams = loadReviewTeamIds()

            mutableState.update { it.copy(reviewTeams) }
        }
    }

    /**
     * Example: teams A with showReviewBox true and B with false give a list holding only A's
     * teamId.
     */
    private suspend fun loadReviewTeamIds(): List<String> {
        return remoteConfigDataSource.awaitRemoteConfig()
            .teams.filter { it.showReviewBox }
            .map { it.teamId }
    }
}
