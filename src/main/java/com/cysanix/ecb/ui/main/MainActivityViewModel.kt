/*
 * Backs the main activity by copying link destinations from the shared Navigator event stream into
 * LiveData. It picks onboarding or home as the start screen from a stored flag. Navigation
 * requests go to the injected navigator. The companion maps incoming link data to destinations.
 * The init subscription is added to the compositeDisposable inherited from BaseViewModel, so
 * disposing that container ends it.
 */
package com.cysanix.ecb.ui.main

import androidx.lifecycle.MutableLiveData

import com.cysanix.ecb.data.preferences.PreferencesDataSource

import common.ArticleDestination
import common.Destination
import common.Destinations
import common.LinkDestination
import common.MatchDestination
import common.Navigator

import core.BaseViewModel
import core.DispatcherProvider

import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import link.LinkData

import prefs.PrefsManager
import prefs.SharedPrefsManager

import remote.RemoteAction

import session.SessionHelper

import timber.log.Timber

class MainActivityViewModel(
    private val navigator: Navigator,
    private val sessionHelper: SessionHelper,
    private val prefsManager: PrefsManager,
    private val dispatchers: DispatcherProvider,
    private val preferencesDataSource: PreferencesDataSource
) : BaseViewModel() {

    var remoteAction: RemoteAction? = null

    private val mutableViewState = MutableLiveData<LinkDestination>()
    val viewState: MutableLiveData<LinkDestination> = mutableViewState

    init {
        // Listens to events on Navigator itself rather than the injected instance. Only
        // LinkDestination events pass, and stream errors are logged through Timber.
        Navigator.events
            .filter { it is LinkDestination }
            .map { it as LinkDestination }
            .subscribeBy(
                onError = Timber.Forest::e,
                onNext = { mutableViewState.value = it }
            )
            .addTo(compositeDisposable)
    }

    fun navigateToStart() {
        // The cast throws ClassCastException for any PrefsManager that is not a
        // SharedPrefsManager. A missing flag reads as false, which sends the user to onboarding.
        if (!(prefsManager as SharedPrefsManager).preferences.getBoolean("PREF_ONBOARDING_FINISHED", false)) {
            navigateTo(Destinations.Onboarding)
        } else {
            navigateTo(Destinations.Home)
        }
    }

    fun navigateTo(destination: Destination) {
        navigator.navigate(destination)
    }

    companion object {
        /**
         * Maps link data to a destination, or null for an unknown type.
         */
        fun resolveDestination(data: LinkData): LinkDestination? {
            // Matching is exact and case-sensitive. For example, "news" with id "42" gives
            // ArticleDestination("42"), and "matches" with id "abc" fails toIntOrNull and falls
            // back to Destinations.Matches. "video" ignores the id, and "News" gives null.
            return when (data.type) {
                "news" -> data.id?.let { value -> ArticleDestination(value) } ?: Destinations.News
                "matches" -> data.id?.toIntOrNull()?.let { value -> MatchDestination(value) } ?: Destinations.Matches
                "video" -> Destinations.Video
                "table" -> Destinations.Table
                "polls" -> Destinations.Polls
                else -> null
            }
        }
    }
}
