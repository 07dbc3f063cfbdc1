/*
 * Reads the Okta auth state once, at construction, and publishes the value to the result LiveData,
 * while errors are only logged through Timber.
 */
package com.cysanix.ecb.common

import androidx.lifecycle.MutableLiveData
import core.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import shared.Navigator
import shared.OktaHelper
import shared.RxSchedulers
import timber.log.Timber

class LoginPromptViewModel(
    private val navigator: Navigator,
    rxSchedulers: RxSchedulers,
    oktaHelper: OktaHelper
) : BaseViewModel() {

    private val mutableResult = MutableLiveData<Any>()
    val result = mutableResult

    init {
        val scheduler = rxSchedulers.io()
        // The subscription runs on the io scheduler, but delivery is moved to the main thread
        // because MutableLiveData.value may only be set there. The subscription is added to
        // disposables.
        oktaHelper.authState
            .subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = Timber.Forest::e,
                onSuccess = { mutableResult.value = it }
            )
            .addTo(disposables)
    }
}
