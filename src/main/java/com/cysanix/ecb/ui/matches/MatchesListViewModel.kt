/*
 * Loads fixtures for one chosen date and exposes them through state as the second half of a pair
 * whose first half is carried over unchanged. loadFixturesForDate keeps the running collection in
 * loadJob so that the next call can cancel it before starting its own.
 */
package com.cysanix.ecb.ui.matches

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import base.DispatcherListContract

import calendar.CalendarHelperContract

import fixtures.FixturesDataSourceContract

import helpers.NavigatorContract
import helpers.OktaHelperContract

import java.time.LocalDate

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

import matchmodels.MatchesListState

import prefs.PrefsManagerContract

import remoteconfig.RemoteConfigDataSourceContract

import tickets.TicketsHelperContract

class MatchesListViewModel(
    private val navigator: NavigatorContract,
    private val fixturesDataSource: FixturesDataSourceContract,
    private val oktaHelper: OktaHelperContract,
    private val ticketsHelper: TicketsHelperContract?,
    private val calendarHelper: CalendarHelperContract?,
    private val remoteConfigDataSource: RemoteConfigDataSourceContract,
    private val dispatchers: DispatcherListContract,
    private val prefsManager: PrefsManagerContract
) : ViewModel() {
    private val mutableState = MutableStateFlow(MatchesListState(null))

    private var loadJob: Job? = null

    val state = mutableState.asStateFlow()

    fun loadFixturesForDate(date: LocalDate) {
        // Captured before loading starts, so onStart and catch both re-emit the fixtures that were
        // shown at call time.
        val currentData = state.value.data?.second
        val loadFixtures = suspend { fixturesDataSource.getFixtures(date) }

        // Each call cancels the previous collection, so only the latest requested date sets
        // the state.
        loadJob?.cancel()
        // flowOn moves the load, onStart and catch onto dispatchers.io, while onEach runs in
        // viewModelScope's context. A failed load leaves the old fixtures in place and records no
        // error.
        loadJob = flow { emit(loadFixtures()) }
            .onStart {
                emit(currentData)
            }
            .catch {
                emit(currentData)
            }
            .flowOn(dispatchers.io)
            .onEach { fixtures ->
                mutableState.value = MatchesListState(state.value.data?.first to fixtures)
            }
            .launchIn(viewModelScope)
    }
}
