/*
 * Mirrors OktaHelper login events into the Boolean state LiveData. Each event is received on the
 * io scheduler and delivered on the main thread, so the LiveData is set from the UI thread. state
 * stays null until the first event arrives. The subscription is tied to disposables, and errors
 * are only logged.
 */
package com.cysanix.ecb.ui.onboarding.welcome

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import core.Navigator
import core.OktaHelper
import core.SchedulerProvider
import rxdisposables.addTo
import rxextensions.subscribeBy
import schedulers.UiSchedulers
import timber.log.Timber

class OnboardingWelcomeViewModel(
    private val navigator: Navigator,
    rxSchedulers: SchedulerProvider,
    oktaHelper: OktaHelper
) : BaseViewModel() {

    private val mutableState = MutableLiveData<Boolean>()
    val state: MutableLiveData<Boolean> = mutableState

    init {
        oktaHelper.loginEvents
            .subscribeOn(rxSchedulers.io())
            .observeOn(UiSchedulers.mainThread())
            .subscribeBy(
                onError = Timber::e,
                onNext = { mutableState.j(it) }
            )
            .addTo(disposables)
    }
}
