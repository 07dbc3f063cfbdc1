/*
 * Keeps the filtered video screen's state in LiveData. On creation it records whether the session
 * is logged in. filterVideos fetches videos for a selected filter using both an access token and
 * the auth state. Requests run on the io scheduler and results land on the main thread. Errors are
 * only logged, which leaves the state unchanged.
 */
package com.cysanix.ecb.ui.videos

import androidx.lifecycle.MutableLiveData
import auth.AuthRepository
import base.BaseViewModel
import bridge.BridgeDataSource
import core.Navigator
import core.OktaHelper
import core.RxSchedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import models.VideosState
import timber.log.Timber

class VideosViewModel(
    private val navigator: Navigator,
    private val bridgeDataSource: BridgeDataSource,
    private val rxSchedulers: RxSchedulers,
    private val oktaHelper: OktaHelper,
    private val authRepository: AuthRepository
) : BaseViewModel() {

    /**
     * Starts non-null so currentState() can be called from the session and filter callbacks.
     */
    private val mutableState = MutableLiveData(VideosState(null, null, true, true))
    val state: MutableLiveData<VideosState> = mutableState

    init {
        oktaHelper.checkSession()
            .subscribeOn(rxSchedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = Timber::e,
                onNext = { loggedIn ->
                    mutableState.value = currentState().copy(isLoggedIn = loggedIn)
                }
            )
            .addTo(disposables)
    }

    // Current state; throws if no state has been set
    fun currentState(): VideosState = requireNotNull(mutableState.value)

    fun filterVideos(selected: String?) {
        // zip waits for both the token and the auth state and fails if either fails, so getVideos
        // runs only once it has both values. On success the response data replaces the list, and
        // the chosen filter, null included, is stored with it.
        Singles.zip(oktaHelper.getAccessToken(), authRepository.getAuthState())
            .flatMap { (oktaToken, authState) ->
                bridgeDataSource.getVideos(oktaToken, authState, selected)
            }
            .toObservable()
            .subscribeOn(rxSchedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = Timber::e,
                onNext = { response ->
                    mutableState.value = currentState().copy(
                        videos = response.data,
                        filter = selected,
                        isLoading = false
                    )
                }
            )
            .addTo(disposables)
    }
}
