/*
 * A ViewModel factory that passes its navigation bus into each view model it builds.
 */
package com.cysanix.ecb.ui.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.alerts.NavigationEventBus

/**
 * Builds OnboardingActivityViewModel on the app's navigation bus (missing from the tree; written from OnboardingActivity).
 */
class OnboardingActivityViewModelFactory(private val navigator: NavigationEventBus) : ViewModelProvider.Factory {
    /**
     * modelClass is not checked; the result is always an OnboardingActivityViewModel cast to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = OnboardingActivityViewModel(navigator) as T
}
