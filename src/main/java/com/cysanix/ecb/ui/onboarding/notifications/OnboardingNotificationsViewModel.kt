/*
 * Holds a Navigator for the onboarding notifications screen and adds nothing to BaseViewModel.
 */
package com.cysanix.ecb.ui.onboarding.notifications

import base.BaseViewModel
import core.Navigator

class OnboardingNotificationsViewModel(
    private val navigator: Navigator
) : BaseViewModel() {}
