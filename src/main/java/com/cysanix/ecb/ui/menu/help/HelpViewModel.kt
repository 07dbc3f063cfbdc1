/*
 * Exposes help screen state as read-only LiveData, starting from a HelpState that holds an empty
 * list, while the mutable holder stays private.
 */
package com.cysanix.ecb.ui.menu.help

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import common.Navigator

import core.BaseViewModel

import help.HelpState

class HelpViewModel(
        private val navigator: Navigator
) : BaseViewModel() {
    private val mutableHelpState: MutableLiveData<HelpState> = MutableLiveData(HelpState(emptyList()))

    val helpState: LiveData<HelpState> = mutableHelpState
}
