package com.cysanix.ecb.ui.preferences.teams.edit

import androidx.lifecycle.ViewModel
import core.Navigator

/**
 * Keeps the injected navigator but exposes no state or events.
 */
class EditTeamPreferencesViewModel(
    private val navigator: Navigator
) : ViewModel() {}
