/*
 * Loads domestic team preferences into State and lets the user flip one team's preferred flag at a
 * time. loadPreferences takes the current user's domestic teams over the stored ones when they are
 * not null, and it publishes them on the main thread. toggleTeam reads the current State and
 * builds a new list with the flipped team. It then either sends NotificationPreferenceLimitReached
 * on events or writes the new list back into State. toggleTeam changes nothing while
 * availableTeams or its list is null.
 */
package com.cysanix.ecb.ui.preferences.teams.domestic

import androidx.lifecycle.MutableLiveData
import androidx.work.b0_2
import base.BaseViewModel
import com.cysanix.ecb.data.preferences.PreferencesDataSource
import core.Navigator
import core.OktaHelper
import core.SchedulerProvider
import events.Event
import io.reactivex.Observable
import loading.mapData
import rxdisposables.addTo
import rxextensions.subscribeBy
import schedulers.UiSchedulers
import teamprefs.NotificationPreferenceLimitReached
import teamprefs.State
import teams.DomesticTeamItem
import timber.log.Timber

class DomesticTeamsPreferenceViewModel(
    private val navigator: Navigator,
    private val preferencesDataSource: PreferencesDataSource,
    private val rxSchedulers: SchedulerProvider,
    private val oktaHelper: OktaHelper
) : BaseViewModel() {

    private val mutableState = MutableLiveData<State>(State(null))
    val stateLiveData: MutableLiveData<State> = mutableState

    private val mutableEvents = MutableLiveData<Event>()
    val events: MutableLiveData<Event> = mutableEvents

    val state: State
        get() = requireNotNull(stateLiveData.value)

    fun loadPreferences() {
        val savedTeams = preferencesDataSource.getPreferences()
            .map { it.domesticTeams }
        val userTeams = oktaHelper.currentUser()
            .flatMap { preferencesDataSource.getUserPreferences(it) }
            .map { it.domesticTeams }
        val teams = savedTeams.zipWith(userTeams) { saved, user -> Pair(saved, user) }
            .map { (saved, user) -> user ?: saved }
        Observable.defer { teams.toObservable() }
            .subscribeOn(rxSchedulers.io())
            .observeOn(UiSchedulers.mainThread())
            .subscribeBy(
                onError = Timber::e,
                onNext = { mutableState.j(State(it)) }
            )
            .addTo(disposables)
    }

    fun toggleTeam(item: DomesticTeamItem) {
        val teams = state.availableTeams?.list ?: return
        // An item id that matches no team is ignored.
        val team = teams.firstOrNull { it.team.id == item.id } ?: return
        val newTeam = team.copy(preferred = !team.preferred)
        val newList = state.availableTeams?.list?.let { list ->
            b0_2.K(newTeam, list) { it.team.id == newTeam.team.id }
        }
        // At most three teams can be preferred
        if ((newList ?: emptyList()).count { it.preferred } > 3) {
            mutableEvents.j(Event(NotificationPreferenceLimitReached()))
            return
        }

        mutableState.j(state.copy(
            availableTeams = state.availableTeams?.mapData { newList }
        ))
    }
}
