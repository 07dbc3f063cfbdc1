/*
 * Holds live-blog UI state in a private MutableStateFlow that starts from a default
 * LiveBlogUiState, and exposes it only as a read-only StateFlow.
 */
package com.cysanix.bridge.ui.compose.sheets.liveblog

import androidx.lifecycle.ViewModel
import core.CoroutineDispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import liveblogui.LiveBlogUiState

class BridgeLiveBlogViewModel(
    dispatchers: CoroutineDispatchers,
) : ViewModel() {
    private val mutableState = MutableStateFlow(LiveBlogUiState())
    val state: StateFlow<LiveBlogUiState> = mutableState.asStateFlow()
}
