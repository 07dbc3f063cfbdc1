/*
 * Holds the team preference screen's state in LiveData. loadTeams joins the full list of domestic
 * teams with the user's saved team ids to build selectable items, and toggleTeam flips one item's
 * selection. Both methods read and replace the single ViewState, so toggleTeam does nothing until
 * loadTeams has delivered data. One-off notices go out through events, wrapped in a consumable
 * Event. Rx subscriptions are added to the inherited disposables.
 */
package app.preference.domesticteams

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.alerts.NavigationEventBus
import app.alerts.OktaAuthRepository
import app.alerts.SchedulerProvider
import app.alerts.Selectable
import app.core.DisposableViewModel
import app.core.event.Event as ConsumableEvent
import app.teams.preference.TeamPreferenceItem
import app.core.replaceItem as replaceWhere
import com.cysanix.ecb.data.preferences.PreferencesDataSource
import com.cysanix.network.core.resource.Resource
import com.cysanix.network.core.resource.SimpleResource
import com.cysanix.network.core.resource.transformData
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class TeamPreferencesViewModel(
  val navigator: NavigationEventBus,
  val preferencesDataSource: PreferencesDataSource,
  val rxSchedulers: SchedulerProvider,
  val oktaHelper: OktaAuthRepository
) : DisposableViewModel() {

  val mutableViewState = MutableLiveData<ViewState>(ViewState())
  val viewState: LiveData<ViewState> = mutableViewState

  val mutableEvents = MutableLiveData<ConsumableEvent<Event>>()
  val events: LiveData<ConsumableEvent<Event>> = mutableEvents

  /**
   * requireNotNull throws IllegalArgumentException on null. mutableViewState starts as
   * ViewState(), so this holds unless null is set later.
   */
  val currentViewState: ViewState
    get() = requireNotNull(viewState.value)

  fun loadTeams() {
    val preferencesSingle = preferencesDataSource.getPreferences()
      .map { preferences ->
        preferences.domesticTeams.map {
          TeamPreferenceItem(it.id, it.optaId, it.name, it.logoUrl, it.externalUrl, it.position)
        }
      }

    // The access token must arrive first. Its value is used to fetch the user's saved preferences,
    // and only the domestic list of team ids is kept.
    val selectionsSingle = oktaHelper.getAccessToken()
      .flatMap { preferencesDataSource.getUserPreferences(it.value) }
      .map { it.domestic }

    // The zip waits for both singles and fails if either fails.
    val teamOptionsSingle = Singles.zip(preferencesSingle, selectionsSingle)
      .map(PreferenceMerger())

    // The Resource values that SimpleResource emits replace teamOptions in the view state on the
    // main scheduler.
    Observable.create<Resource<List<Selectable<TeamPreferenceItem>>>> { emitter ->
      object : SimpleResource<List<Selectable<TeamPreferenceItem>>>(
        null,
        emitter,
        Schedulers.io(),
        AndroidSchedulers.mainThread()
      ) {
        override fun getData(): Single<List<Selectable<TeamPreferenceItem>>> = teamOptionsSingle
      }
    }
      .subscribeOn(rxSchedulers.ioScheduler())
      .observeOn(rxSchedulers.mainScheduler())
      .subscribeBy(
        onNext = { teamOptionsResource ->
          currentViewState.run {
            mutableViewState.value = copy(teamOptions = teamOptionsResource)
          }
        },
        onError = ErrorLogger()
      ).addTo(disposables)
  }

  /**
   * Applies the flip only if no more than three teams end up selected. Otherwise the state is left
   * unchanged and MaxTeamsSelected(3) is sent. For example, with three teams selected, switching
   * on a fourth gives a count of 4 and is rejected, while switching one off gives 2 and is
   * applied.
   */
  fun toggleTeam(item: TeamPreferenceItem) {
    // Returns early if teams are not loaded yet or the resource holds no data.
    val initialItems = currentViewState.teamOptions?.data ?: return
    // Items are matched by id, not by equality. An id that is not in the list also returns early.
    val updatedObj = initialItems.find { it.data.id == item.id }?.run {
      copy(selected = !selected)
    } ?: return

    val updatedItems = currentViewState.teamOptions?.data?.replaceWhere(updatedObj, SameItemPredicate(updatedObj))
      ?: listOf()
    val selectedCount = updatedItems.count { it.selected }
    // At most three teams may be selected at once
    if (selectedCount <= 3) {
      val teamOptionsResource = currentViewState.teamOptions?.transformData { updatedItems }
      mutableViewState.value = currentViewState.copy(teamOptions = teamOptionsResource)
    } else {
      mutableEvents.value = ConsumableEvent(Event.MaxTeamsSelected(3))
    }
  }

  /**
   * A team is marked selected when its id occurs anywhere in the saved ids, so duplicate ids have
   * no extra effect. The result is sorted ascending by position.
   */
  private class PreferenceMerger :
    Function<Pair<List<TeamPreferenceItem>, List<String>>, List<Selectable<TeamPreferenceItem>>> {
    override fun apply(input: Pair<List<TeamPreferenceItem>, List<String>>): List<Selectable<TeamPreferenceItem>> {
      val (teams, selected) = input
      return teams.map { team ->
        Selectable(team, selected.any { it == team.id })
      }.sortedBy { it.data.position }
    }
  }

  /**
   * Compares only data ids, so replaceWhere finds the entry for the team whatever its selected
   * flag is.
   */
  private class SameItemPredicate(
    private val target: Selectable<TeamPreferenceItem>
  ) : (Selectable<TeamPreferenceItem>) -> Boolean {
    override fun invoke(search: Selectable<TeamPreferenceItem>): Boolean =
      search.data.id == target.data.id
  }

  private class ErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
      Timber.e(error)
    }
  }

  /**
   * teamOptions stays null until loadTeams first emits.
   */
  data class ViewState(
    val teamOptions: Resource<List<Selectable<TeamPreferenceItem>>>? = null
  )

  sealed class Event {
    data class MaxTeamsSelected(val count: Int) : Event()
    object LoadError : Event()
  }
}
