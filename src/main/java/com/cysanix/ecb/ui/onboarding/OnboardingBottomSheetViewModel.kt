/*
 * Takes navigation items from the shared Navigator stream, keeps only Destination values and hands
 * each to events wrapped in an Event. The subscription lives in disposables, and init sends
 * Destination.ONBOARDING_START once it has subscribed.
 */
package com.cysanix.ecb.ui.onboarding

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import core.Destination
import core.Navigator
import events.Event
import prefs.PrefsManager
import rxdisposables.addTo
import rxextensions.subscribeBy
import timber.log.Timber

class OnboardingBottomSheetViewModel(
    private val navigator: Navigator,
    private val prefsManager: PrefsManager
) : BaseViewModel() {

    private val mutableEvents = MutableLiveData<Event>()
    val events: MutableLiveData<Event> = mutableEvents

    init {
        // Filtering before the cast keeps the cast from failing on other item types. An error is
        // only logged, and it ends this subscription.
        Navigator.navigationEvents
            .filter { it is Destination }
            .map { it as Destination }
            .subscribeBy(
                onError = Timber::e,
                onNext = { mutableEvents.j(Event(it)) }
            )
            .addTo(disposables)
        mutableEvents.j(Event(Destination.ONBOARDING_START))
    }
}
