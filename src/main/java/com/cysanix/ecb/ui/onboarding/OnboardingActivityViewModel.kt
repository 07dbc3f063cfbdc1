/*
 * Turns events from a navigation bus into the onboarding step held in a LiveData, wrapped in
 * Event. Init subscribes navigateTo to the bus stream and keeps the subscription in the inherited
 * disposables.
 */
package com.cysanix.ecb.ui.onboarding

import androidx.lifecycle.MutableLiveData
import app.core.DisposableViewModel
import app.core.event.Event
import app.alerts.NavigationEventBus
import app.alerts.NavigationEvent
import app.alerts.Notifications
import app.alerts.Welcome
import com.cysanix.ecb.ui.onboarding.OnboardingScreen.Step as OnboardingStaticScreen

class OnboardingActivityViewModel(private val navigator: NavigationEventBus) : DisposableViewModel() {
    val currentOnboardingScreen: MutableLiveData<Event<OnboardingStaticScreen>> = MutableLiveData()

    /**
     * No observeOn is applied, so navigateTo runs on whatever thread the bus emits on, and
     * assigning value needs that to be the main thread.
     */
    init {
        disposables.add(
                navigator
                        .events
                        .subscribe(::navigateTo)
        )
    }

    fun navigateTo(navigationEvent: NavigationEvent) {
        // Events other than the onboarding screens clear the current screen
        currentOnboardingScreen.value = when (navigationEvent) {
            Welcome -> Event(OnboardingStaticScreen.WELCOME)
            Notifications -> Event(OnboardingStaticScreen.NOTIFICATIONS)
            else -> null
        }
    }
}
