/*
 * Keeps the video list screen's state in LiveData. On creation it asks the session check whether
 * the user is logged in. loadVideos fetches videos through the auth state, the bridge data source
 * and entitlement resolution. Work runs on the io scheduler and results are written on the main
 * thread. Errors are only logged with Timber, so the state is left unchanged on failure.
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
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import models.VideosConfig
import models.VideosListState
import timber.log.Timber

class VideosListViewModel(
    private val navigator: Navigator,
    private val bridgeDataSource: BridgeDataSource,
    private val rxSchedulers: RxSchedulers,
    private val oktaHelper: OktaHelper,
    private val authRepository: AuthRepository
) : BaseViewModel() {

    /**
     * Starts with a non-null state, which the videos getter relies on when the callbacks copy it.
     */
    private val mutableState = MutableLiveData(VideosListState(null, false, true))
    val state: MutableLiveData<VideosListState> = mutableState

    private val mutableMessages = MutableLiveData<String>()
    val messages: MutableLiveData<String> = mutableMessages

    // Current state; throws if no state has been set
    val videos: VideosListState
        get() = requireNotNull(mutableState.value)

    init {
        // Each emitted login flag is copied into the current state, leaving the other fields as
        // they were.
        oktaHelper.checkSession()
            .subscribeOn(rxSchedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = Timber::e,
                onNext = { loggedIn ->
                    mutableState.value = videos.copy(isLoggedIn = loggedIn)
                }
            )
            .addTo(disposables)
    }

    fun loadVideos(
        bridgeClientId: String,
        config: VideosConfig,
        channelId: Int,
        fromOkta: Boolean
    ) {
        // When fromOkta is true the fetched items replace the list; otherwise they are appended,
        // with a null list counted as empty, so 3 existing items plus 2 new ones give 5. isLoading
        // is cleared only on success.
        authRepository.getAuthState()
            .flatMap { authState ->
                bridgeDataSource.getVideos(authState, bridgeClientId, config, channelId)
            }
            .flatMap { response -> bridgeDataSource.resolveEntitlements(response) }
            .map { response -> response.data }
            .toObservable()
            .subscribeOn(rxSchedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = Timber::e,
                onNext = { items ->
                    mutableState.value = videos.copy(
                        videos = if (fromOkta) items else videos.videos.orEmpty() + items,
                        isLoading = false
                    )
                }
            )
            .addTo(disposables)
    }
}
