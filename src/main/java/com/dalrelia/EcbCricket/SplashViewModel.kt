/*
 * Exposes a replaying event stream and, on construction, launches a coroutine in viewModelScope,
 * which is cancelled when the view model is cleared.
 */
package com.dalrelia.EcbCricket

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import data.Repository

import dispatchers.CoroutineDispatchers

import errors.ErrorHandlers

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class SplashViewModel(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val repository: Repository
) : ViewModel() {

    /**
     * With replay = 1, a collector subscribing late still receives the last emitted event.
     */
    private val events = MutableSharedFlow<Any>(replay = 1)
    val sharedEvents: SharedFlow<Any> = events.asSharedFlow()

    init {
        viewModelScope.launch(coroutineDispatchers.io + ErrorHandlers.handler) {
        }
    }
}
