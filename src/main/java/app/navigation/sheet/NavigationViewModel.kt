/*
 * Turns navigation actions from the shared event bus into Event-wrapped LiveData for the sheet,
 * keeping the bus subscription in the inherited disposables. Events that are not NavigationAction
 * are dropped and stream errors are only logged.
 */
package app.navigation.sheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.alerts.NavigationAction
import app.alerts.NavigationEventBus
import app.alerts.StandingsTab
import app.core.DisposableViewModel
import app.core.event.Event
import app.prefs.PreferencesStore
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class NavigationViewModel(
    val navigator: NavigationEventBus,
    val prefsManager: PreferencesStore
): DisposableViewModel() {
    private val mutableEvents = MutableLiveData<Event<NavigationAction>>()
    val events : LiveData<Event<NavigationAction>> = mutableEvents

    init {
        val subscription = navigator
            .events
            .filter { it is NavigationAction }
            .map { it as NavigationAction }
            .subscribeBy(
                onError = Timber::e,
                onNext = { mutableEvents.value = Event(it) })

        disposables.add(subscription)

        // Seeds StandingsTab at construction so the first observer sees the welcome step.
        mutableEvents.value = Event(StandingsTab)
    }
}
