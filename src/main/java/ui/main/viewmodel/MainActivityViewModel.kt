/*
 * Handles navigation for the main screen and the Fdp consent prompt. HomeState events from the
 * shared NavigationEventBus stream become Event-wrapped LiveData state. checkForFdpConsent posts a
 * navigation event through the injected bus and may also emit ShowFdpConsent on eventFlow.
 */
package ui.main.viewmodel

import androidx.lifecycle.LiveData
import app.alerts.EmptyState
import app.alerts.FixturesTab
import app.alerts.HomeState
import app.alerts.NavigationEvent
import app.alerts.NavigationEventBus
import app.alerts.SchedulerProvider
import app.core.DisposableViewModel
import app.core.event.Event
import app.prefs.PreferencesStore
import com.pl.library.fdp.core.events.FdpEventTracker
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.play.core.review.ReviewInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class MainActivityViewModel(
    private val navigator: NavigationEventBus,
    @JvmField val prefsManager: PreferencesStore,
    @JvmField val fdpEventTracker: FdpEventTracker,
    rxSchedulers: SchedulerProvider
) : DisposableViewModel() {

    sealed class ViewEvent {
        object ShowFdpConsent : ViewEvent()
    }

    var consentResult: ReviewInfo? = null

    private val stateSubject = MutableLiveData<Event<HomeState>>()
    val state: LiveData<Event<HomeState>> = stateSubject

    private val events = MutableSharedFlow<ViewEvent>()
    val eventFlow: SharedFlow<ViewEvent> = events.asSharedFlow()

    /**
     * setValue must run on the main thread, so the events stream has to deliver there. An error is
     * logged and ends this subscription.
     */
    init {
        NavigationEventBus.events
            .filter(ConsentEventFilter)
            .map(ConsentEventMapper)
            .subscribeBy(onError = ErrorLogHandler, onNext = { stateSubject.setValue(Event(it)) })
            .addTo(disposables)
    }

    /**
     * If onboarding is unfinished, only EmptyState is posted. Otherwise FixturesTab is posted, and
     * ShowFdpConsent is emitted when no consent is stored.
     */
    fun checkForFdpConsent() {
        if (!prefsManager.isOnboardingFinished()) {
            navigate(EmptyState)
        } else {
            navigate(FixturesTab)
            if (!prefsManager.hasFdpConsent()) {
                // The flow has no replay, so the event is dropped if nothing is collecting
                // eventFlow at this moment.
                viewModelScope.launch(Dispatchers.Main) { events.emit(ViewEvent.ShowFdpConsent) }
            }
        }
    }

    fun navigate(event: NavigationEvent) {
        navigator.post(event)
    }
}
