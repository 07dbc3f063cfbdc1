/*
 * Loads format preferences and publishes them as State on stateLiveData. loadPreferences pairs the
 * stored preferences with those of the current user and uses the user's formats unless they are
 * null. The work runs on the io scheduler, results arrive on the main thread, and errors are only
 * logged.
 */
package com.cysanix.ecb.ui.preferences.formats

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.cysanix.ecb.data.preferences.PreferencesDataSource
import core.Navigator
import core.OktaHelper
import core.SchedulerProvider
import events.Event
import formatprefs.State
import io.reactivex.Observable
import rxdisposables.addTo
import rxextensions.subscribeBy
import schedulers.UiSchedulers
import timber.log.Timber

class FormatPreferenceViewModel(
    private val navigator: Navigator,
    private val preferencesDataSource: PreferencesDataSource,
    private val rxSchedulers: SchedulerProvider,
    private val oktaHelper: OktaHelper
) : BaseViewModel() {

    /**
     * Starting with State(null) lets the state getter be read before loading finishes.
     */
    private val mutableState = MutableLiveData<State>(State(null))
    val stateLiveData: MutableLiveData<State> = mutableState

    private val mutableEvents = MutableLiveData<Event>()
    val events: MutableLiveData<Event> = mutableEvents

    /**
     * requireNotNull throws IllegalArgumentException if the LiveData value has been set to null.
     */
    val state: State
        get() = requireNotNull(stateLiveData.value)

    fun loadPreferences() {
        val savedFormats = preferencesDataSource.getPreferences()
            .map { it.formats }
        val userFormats = oktaHelper.currentUser()
            .flatMap { preferencesDataSource.getUserPreferences(it) }
            .map { it.formats }
        // For example, saved formats A with user formats null give A, while saved A with user B
        // give B.
        val formats = savedFormats.zipWith(userFormats) { saved, user -> Pair(saved, user) }
            .map { (saved, user) -> user ?: saved }
        Observable.defer { formats.toObservable() }
            .subscribeOn(rxSchedulers.io())
            .observeOn(UiSchedulers.mainThread())
            .subscribeBy(
                onError = Timber::e,
                onNext = { mutableState.j(State(it)) }
            )
            .addTo(disposables)
    }
}
