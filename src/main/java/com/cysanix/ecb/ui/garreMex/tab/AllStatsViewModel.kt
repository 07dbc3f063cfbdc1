/*
 * Exposes statistics-tab state as a read-only flow starting from AllStatsState with both values
 * null; nothing here changes it.
 */
package com.cysanix.ecb.ui.garreMex.tab

import allstats.AllStatsState

import androidx.lifecycle.ViewModel

import core.DispatcherProvider

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class AllStatsViewModel(
    private val dispatchers: DispatcherProvider
) : ViewModel() {

    private val mutableState = MutableStateFlow(AllStatsState(null, null))
    val state = mutableState.asStateFlow()
}
