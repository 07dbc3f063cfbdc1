/*
 * An Observer that moves the activity's pager to the page whose index is the step's ordinal.
 */
package com.dalrelia.EcbCricket

import androidx.lifecycle.Observer
import app.core.event.Event
import com.belralin.icutils.utils.NoSwipeViewPager
import com.cysanix.ecb.ui.onboarding.OnboardingScreen

/**
 * Turns OnboardingActivity's pager to the page of each onboarding screen event, once (missing from the tree; written
 * from OnboardingActivity). A null (any other navigation event) leaves the page as it is.
 */
class OnboardingObserver(private val activity: OnboardingActivity) : Observer<Event<OnboardingScreen.Step>?> {
    override fun onChanged(value: Event<OnboardingScreen.Step>?) {
        // Events already handled give null and are skipped.
        value?.getContentIfNotHandled()?.let {
            // WELCOME is page 0 and NOTIFICATIONS page 1, so the pager's pages must follow the
            // enum order.
            activity.findViewById<NoSwipeViewPager>(R.id.onboarding_view_pager).currentItem = it.ordinal
        }
    }
}
