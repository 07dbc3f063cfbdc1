/*
 * Holds poll sheet state and a stream of one-off events, built with bridge and poll data sources,
 * dispatchers and an analytics use case. Observers read state through a read-only StateFlow and
 * events through a read-only SharedFlow, while only this class can write either. A static helper
 * sends a poll analytics event through the use case of a given view model.
 */
package com.cysanix.bridge.ui.compose.sheets.polls

import androidx.lifecycle.ViewModel
import bridgedata.BridgeDataSource
import com.cysanix.analytics.core.domain.usecase.SendAnalyticsEventsUseCase
import com.cysanix.bridge.core.domain.models.ContentBlock
import core.CoroutineDispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import pollanalytics.PollAnalyticsEvent
import polldata.PollDataSource
import pollui.PollUiState
import requests.RequestStatus

class BridgePollViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val bridgeDataSource: BridgeDataSource,
    private val pollDataSource: PollDataSource,
    private val sendAnalyticsEventsUseCase: SendAnalyticsEventsUseCase,
) : ViewModel() {
    /**
     * State starts as RequestStatus.PENDING, with the other two constructor arguments null.
     */
    private val mutableState = MutableStateFlow(PollUiState(null, RequestStatus.PENDING, null))
    val state: StateFlow<PollUiState> = mutableState.asStateFlow()

    /**
     * There is no replay, so an event emitted while nothing collects is dropped, and a late
     * collector sees only later events.
     */
    private val mutableEvents = MutableSharedFlow<Any>()
    val events: SharedFlow<Any> = mutableEvents.asSharedFlow()

    companion object {
        // Tracking failures are swallowed so they never affect the poll.
        @JvmStatic
        suspend fun trackPoll(
            model: BridgePollViewModel,
            block: ContentBlock.PollBlock
        ) {
            runCatching {
                // When trackingEnabled is false, no event is built and the use case is not called.
                val event = if (block.trackingEnabled) PollAnalyticsEvent(block.pollId) else null
                if (event != null) {
                    model.sendAnalyticsEventsUseCase(event)
                }
            }
        }
    }
}
