/*
 * Holds the state of the international team preference screen. fetchTeams joins the team catalogue
 * with the user's saved ids into a position-sorted Resource list in viewState, and
 * toggleTeamSelection flips one team while allowing at most three selected. One-off outcomes go
 * out through events wrapped in OneTimeEvent. Its dependencies are public so helpers such as
 * NavigateAction and SaveTeamsMapper can reach them. Toggling does nothing until fetchTeams has
 * delivered options.
 */
package app.preference.internationalteams

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.alerts.NavigationEventBus
import app.alerts.OktaAuthRepository
import app.alerts.SchedulerProvider
import app.alerts.Selectable
import app.core.DisposableViewModel
import app.core.event.Event as OneTimeEvent
import app.core.replaceItem
import app.teams.preference.TeamPreferenceItem
import com.cysanix.ecb.data.preferences.PreferencesDataSource
import com.cysanix.network.core.resource.Resource
import com.cysanix.network.core.resource.transformData
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class TeamPreferencesViewModel(
    val navigator: NavigationEventBus,
    val preferencesDataSource: PreferencesDataSource,
    val rxSchedulers: SchedulerProvider,
    val oktaHelper: OktaAuthRepository
) : DisposableViewModel() {

    val mutableViewState = MutableLiveData(ViewState())
    val viewState: LiveData<ViewState> = mutableViewState

    val mutableEvents = MutableLiveData<OneTimeEvent<Event>>()
    val events: LiveData<OneTimeEvent<Event>> = mutableEvents

    /**
     * Throws if viewState holds null; it starts as an empty ViewState, so reads are non-null
     * unless null is set.
     */
    val state: ViewState
        get() = requireNotNull(viewState.value)

    fun fetchTeams() {
        val teamsSingle = preferencesDataSource.getPreferences()
            .map { prefs ->
                prefs.internationalTeams.map {
                    it.run { TeamPreferenceItem(id, optaId, name, logoUrl, externalUrl, position) }
                }
            }

        // The saved international ids can only be requested after an access token has been
        // obtained.
        val selectionSingle = oktaHelper.getAccessToken()
            .flatMap { token -> preferencesDataSource.getUserPreferences(token.value) }
            .map { it.international }

        // zipWith waits for both singles, and the combined single fails if either of them fails.
        val teamsWithSelection = teamsSingle.zipWith(selectionSingle) { teams, userIds ->
            teams.map { team ->
                val isSelected = if (userIds.any { it == team.id }) {
                    true
                } else {
                    //default selected is england
                    (userIds.isEmpty()) && (team.id == "England")
                }
                Selectable(team, isSelected)
            }.sortedWith(PositionComparator())
        }

        // SingleResourceSource turns the zipped result into Resource emissions, and stream errors
        // are only logged through Timber.
        Observable.create(SingleResourceSource(teamsWithSelection))
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainScheduler())
            .subscribeBy(
                onError = Timber::e,
                onNext = { teams ->
                    mutableViewState.value = state.copy(teamOptions = teams)
                }
            ).addTo(disposables)
    }

    fun toggleTeamSelection(item: TeamPreferenceItem) {
        // Returns silently when options are not loaded yet or the item's id is not among them.
        val optionsResource = state.teamOptions ?: return
        val options = optionsResource.data ?: return
        val teamOption = options.firstOrNull { it.data.id == item.id } ?: return
        val updatedOption = teamOption.copy(selected = !teamOption.selected)
        val updatedOptions = state.teamOptions?.data?.replaceItem(updatedOption) {
            it.data.id == updatedOption.data.id
        }

        // Counts selections after the flip; for example, three selected plus one more gives 4,
        // which is rejected and leaves the state unchanged.
        val selectedCount = updatedOptions?.count { it.selected } ?: 0

        if (selectedCount <= 3) {
            state.copy(
                teamOptions = state.teamOptions?.transformData { updatedOptions.orEmpty() }
            ).run(mutableViewState::setValue)
        } else {
            // The 3 reported here matches the limit checked above.
            mutableEvents.value = OneTimeEvent(Event.MaxTeamsSelected(3))
        }
    }

    /**
     * teamOptions stays null until fetchTeams delivers its first Resource.
     */
    data class ViewState(
        val teamOptions: Resource<List<Selectable<TeamPreferenceItem>>>? = null
    )

    sealed class Event {
        data class MaxTeamsSelected(val count: Int) : Event()
        object LoadFailed : Event()
    }
}
