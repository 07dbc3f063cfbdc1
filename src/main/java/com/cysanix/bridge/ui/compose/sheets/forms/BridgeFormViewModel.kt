/*
 * Holds form UI state for a sheet and exposes the private MutableStateFlow, which starts as
 * FormUiState(null), only as a read-only StateFlow. It also sends a view analytics event for a
 * form block.
 */
package com.cysanix.bridge.ui.compose.sheets.forms

import androidx.lifecycle.ViewModel

import analytics.FormAnalyticsEvent

import com.cysanix.analytics.core.domain.usecase.SendAnalyticsEventsUseCase
import com.cysanix.bridge.core.domain.models.ContentBlock

import coroutines.DispatcherProvider

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import repository.FormRepository

import state.FormUiState

class BridgeFormViewModel(
    private val dispatchers: DispatcherProvider,
    private val formRepository: FormRepository,
    private val analyticsUseCase: SendAnalyticsEventsUseCase
) : ViewModel() {

    private val mutableUiState: MutableStateFlow<
        FormUiState> =
        MutableStateFlow(FormUiState(null))
    val uiState: StateFlow<
        FormUiState> =
        mutableUiState.asStateFlow()

    private suspend fun trackFormView(form: ContentBlock.FormBlock) {
        // Failures while sending analytics are ignored
        runCatching {
            // An event carrying the form's ID is built only when tracking is enabled for that
            // form; otherwise nothing is sent.
            val event = if (form.trackingEnabled) FormAnalyticsEvent(form.formId) else null
            if (event != null) {
                analyticsUseCase.invoke(event)
            }
        }
    }
}
