/*
 * A ViewModel for team info with no state or methods of its own.
 */
package com.cysanix.ecb.ui.preferences.teams

import androidx.lifecycle.ViewModel

class TeamInfoViewModel : ViewModel() {}
