/*
 * Exposes preferences screen state as read-only LiveData, seeded with a PreferencesState that
 * holds an empty list; the navigator, helper and dispatcher dependencies are stored as constructor
 * properties.
 */
package com.cysanix.ecb.ui.menu.preferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import common.Navigator
import common.OktaHelper

import core.BaseViewModel
import core.DispatcherProvider

import preferences.PreferencesState

class PreferencesViewModel(
        private val navigator: Navigator,
        private val oktaHelper: OktaHelper,
        private val dispatchers: DispatcherProvider
) : BaseViewModel() {

    private val mutablePreferencesState: MutableLiveData<PreferencesState> = MutableLiveData(
        PreferencesState(emptyList())
    )
    val preferencesState: LiveData<PreferencesState> = mutablePreferencesState
}
