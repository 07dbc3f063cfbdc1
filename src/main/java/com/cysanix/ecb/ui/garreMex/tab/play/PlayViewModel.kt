/*
 * Loads plays for the play tab into a state flow. Each load wraps one repository call in a cold
 * flow. That flow emits a loading resource first and an error resource if the call throws. Each
 * value that passes filterLoading replaces the UI state. The first load runs from init, and
 * callers can run it again, choosing the startLoading flag.
 */
package com.cysanix.ecb.ui.garreMex.tab.play

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import common.PlayRepository

import core.DispatcherProvider

import flows.filterLoading

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

import play.PlayState

import resource.Resource

import tracking.AnalyticsTracker

class PlayViewModel(
    private val state: SavedStateHandle,
    private val dispatchers: DispatcherProvider,
    private val playRepository: PlayRepository,
    private val analytics: AnalyticsTracker
) : ViewModel() {
    private val mutableUiState = MutableStateFlow(PlayState(null))
    val uiState = mutableUiState.asStateFlow()

    init {
        // Passes false, so filterLoading receives true for the first load.
        loadPlays(startLoading = false)
    }

    fun loadPlays(startLoading: Boolean) {
        // Plays already shown, kept while loading or after an error
        val plays = uiState.value.plays?.data
        // Kept as a suspend lambda so the repository call happens only when the flow is collected.
        val fetchPlays = suspend { playRepository.getPlays() }
        // Both the loading and the error values carry the previously shown plays. Each call
        // launches its own collection in viewModelScope.
        flow { emit(fetchPlays()) }
            .onStart { emit(Resource.loading(plays)) }
            .catch { emit(Resource.error(it, plays)) }
            .filterLoading(!startLoading)
            .onEach { mutableUiState.value = PlayState(it) }
            .launchIn(viewModelScope)
    }
}
