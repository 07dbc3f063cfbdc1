/*
 * Turns poll actions into observable poll state for a single poll id. Each handleAction call sends
 * the action to the repository as a suspending call and wraps the outcome in Resource: Loading
 * first, then Success with the repository's result, or Error with the thrown cause. Each emission
 * replaces state with a new PollsState. Every call starts its own collection in viewModelScope.
 */
package com.cysanix.ecb.polls

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import flowext.withLoading
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import pollsdata.PollsRepository
import pollsdata.PollsTracker
import pollsmodel.PollsAction
import pollsmodel.PollsState
import resource.Resource

class PollsViewModel(
    private val pollId: String,
    private val pollsRepository: PollsRepository,
    private val pollsTracker: PollsTracker,
) : ViewModel() {

    private val mutableState = MutableStateFlow(PollsState(null))
    val state: StateFlow<PollsState> = mutableState.asStateFlow()

    fun handleAction(action: PollsAction) {
        val reducer = suspend { pollsRepository.handle(pollId, action) }
        flow { emit(Resource.Success(reducer())) }
            .onStart { emit(Resource.Loading(null)) }
            .catch { emit(Resource.Error(it, null)) }
            .withLoading(false)
            .onEach { mutableState.value = PollsState(it) }
            .launchIn(viewModelScope)
    }
}
