/*
 * Holds the filter state for the tables screen in a MutableStateFlow that starts as an empty list
 * with null, and exposes it only as a read-only StateFlow.
 */
package com.cysanix.ecb.ui.tables

import androidx.lifecycle.n1_2

import core.DispatcherProvider

import filter.TablesFilterState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import tables.TablesRepository

class TablesFilterViewModel(
        private val repository: TablesRepository?,
        private val dispatchers: DispatcherProvider
) : n1_2() {

    private val mutableState: MutableStateFlow<TablesFilterState> = MutableStateFlow(TablesFilterState(emptyList(), null))
    val state: StateFlow<TablesFilterState> = mutableState.asStateFlow()
}
