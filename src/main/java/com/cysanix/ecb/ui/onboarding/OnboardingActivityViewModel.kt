package com.cysanix.ecb.ui.onboarding

import android.arch.lifecycle.MutableLiveData
import com.belralin.icutils.utils.DisposingViewModel
import com.belralin.icutils.utils.ui.UIEvent
import com.cysanix.ecb.common.Navigator
import com.cysanix.ecb.common.NavigationEvent
import com.cysanix.ecb.common.Notifications
import com.cysanix.ecb.common.Welcome
import com.cysanix.ecb.ui.onboarding.OnboardingStaticContentFragment.OnboardingStaticScreen

class OnboardingActivityViewModel(private val navigator: Navigator) : DisposingViewModel() {
    val currentOnboardingScreen: MutableLiveData<UIEvent<OnboardingStaticScreen>> = MutableLiveData()

    /**
     * No scheduler is set, so events are handled on the thread that emits them, while setting
     * LiveData.value needs the main thread.
     */
    init {
        disposables.add(
                navigator
                        .events()
                        .subscribe(::navigateTo)
        )
    }

    /**
     * Every navigator event passes through here, not only onboarding ones.
     */
    fun navigateTo(navigationEvent: NavigationEvent) {
        // Events other than the onboarding screens clear the current screen
        currentOnboardingScreen.value = when (navigationEvent) {
            Welcome -> UIEvent(OnboardingStaticScreen.WELCOME)
            Notifications -> UIEvent(OnboardingStaticScreen.NOTIFICATIONS)
            else -> null
        }
    }
}
