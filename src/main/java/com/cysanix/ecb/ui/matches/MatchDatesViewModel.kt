/*
 * Loads the match dates when constructed, publishes loading, loaded and failed states through
 * mutableState, and then requests a scroll to the nearest date. Every value from loadFixtures
 * replaces the state and then goes to scrollToDate. scrollToDate finds that date's position in
 * currentState and sends it to scrollEvents as an Event.
 */
package com.cysanix.ecb.ui.matches

import androidx.lifecycle.ViewModel
import androidx.lifecycle.o0_2
import androidx.lifecycle.viewModelScope
import androidx.work.b0_2

import base.DispatcherListContract

import calendar.CalendarHelperContract

import coroutines.CoroutineErrorHandler

import events.Event

import fixtures.FixturesDataSourceContract

import java.time.LocalDate
import java.time.format.DateTimeFormatter

import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

import matchmodels.MatchDatesState
import matchmodels.ScrollToPosition

import remoteconfig.RemoteConfigDataSourceContract

class MatchDatesViewModel(
    private val fixturesDataSource: FixturesDataSourceContract,
    private val dateSelectionHelper: CalendarHelperContract?,
    private val remoteConfigDataSource: RemoteConfigDataSourceContract,
    private val dispatchers: DispatcherListContract
) : ViewModel() {
    private val mutableState = o0_2(
        MatchDatesState(
            data = null,
            isLoading = true,
            error = null,
        )
    )

    private val mutableScrollEvents = o0_2<Event<ScrollToPosition>>()

    val state: o0_2<MatchDatesState> = mutableState
    val scrollEvents: o0_2<Event<ScrollToPosition>> = mutableScrollEvents

    companion object {
        val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

        // Today if it is in the list, otherwise the first date after today
        fun findNearestDate(dates: List<LocalDate>?): LocalDate? {
            // Returns null when dates is null, empty or holds only days before today. For
            // yesterday, tomorrow and next week, in that order, the first search fails and
            // tomorrow is returned.
            return dates?.firstOrNull {
                LocalDate.now() == it
            } ?: dates?.firstOrNull {
                it.isAfter(LocalDate.now())
            }
        }
    }

    init {
        loadFixtures()
    }

    /**
     * Throws IllegalArgumentException if mutableState.d() yields null.
     */
    val currentState: MatchDatesState
        get() = requireNotNull(mutableState.d())

    fun loadFixtures() {
        val loadMatchDates = suspend { fixturesDataSource.getMatchDates() }
        val scrollToNearestDate = true

        // The null emitted on start sets isLoading true; a failed load sets the error and clears
        // isLoading.
        flow { emit(loadMatchDates()) }
            .onStart {
                // This null passes through onEach like real data, and findNearestDate(null)
                // returns null, so it never causes a scroll.
                emit(null)
            }
            .catch { throwable ->
                mutableState.j(
                    MatchDatesState(
                        data = null,
                        isLoading = false,
                        error = throwable,
                    )
                )
            }
            .onEach { data ->
                mutableState.j(
                    MatchDatesState(
                        data = data,
                        isLoading = data == null,
                        error = null,
                    )
                )
                // Comes after the state call because scrollToDate looks dates up in currentState,
                // not in data. Since catch sits upstream, an exception thrown here does not become
                // an error state.
                if (scrollToNearestDate) {
                    findNearestDate(data?.second)?.let { scrollToDate(it) }
                }
            }.launchIn(viewModelScope + dispatchers.io + CoroutineErrorHandler)
    }

    /**
     * Sends nothing when no dates are loaded or when b0_2.B returns null for date.
     */
    fun scrollToDate(date: LocalDate) {
        val position = currentState.data?.second?.let { dates ->
            b0_2.B(dates) { it == date }
        }

        position?.let {
            mutableScrollEvents.j(Event(ScrollToPosition(position)))
        }
    }
}
