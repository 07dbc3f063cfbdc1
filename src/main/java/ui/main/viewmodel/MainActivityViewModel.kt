package ui.main.viewmodel

import androidx.lifecycle.LiveData
import app.alerts.EmptyState
import app.alerts.FixturesTab
import app.alerts.HomeState
import app.alerts.NavigationEventBase
import app.alerts.NavigationEventBus
import app.alerts.SchedulerProvider
import app.core.DisposableViewModel
import app.core.event.Event
import app.prefs.PreferencesStore
import b.f.b.e.a.e.a
import com.pl.library.fdp.core.events.FdpEventTracker
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import x.q.w_2

class MainActivityViewModel(
    private val navigator: NavigationEventBus,
    private val prefsManager: PreferencesStore,
    private val fdpEventTracker: FdpEventTracker,
    rxSchedulers: SchedulerProvider
) : DisposableViewModel() {

    sealed class ViewEvent {
        object ShowFdpConsent : ViewEvent()
    }

    var consentResult: a? = null

    private val stateSubject = w_2<Event<HomeState>>()
    val state: LiveData<Event<HomeState>> = stateSubject

    private val events = MutableSharedFlow<ViewEvent>()
    val eventFlow: SharedFlow<ViewEvent> = events.asSharedFlow()

    /**
     * Only HomeState events from the shared navigation subject get through, each wrapped in an
     * Event. Errors are logged, and the subscription is released with disposables.
     */
    init {
        NavigationEventBus.navigationEventSubject
            .filter(ConsentEventFilter)
            .map(ConsentEventMapper)
            .subscribeBy(onError = ErrorLogHandler, onNext = { stateSubject.i(Event(it)) })
            .addTo(disposables)
    }

    /**
     * An unfinished onboarding goes to EmptyState and never prompts for consent. Otherwise
     * FixturesTab is posted before any consent prompt.
     */
    fun checkForFdpConsent() {
        if (!prefsManager.isOnboardingFinished()) {
            navigate(EmptyState)
        } else {
            navigate(FixturesTab)
            if (!prefsManager.hasFdpConsent()) {
                // The flow has no replay, so an emission made while nothing collects eventFlow is
                // lost.
                x.n.a.b(this).launch(Dispatchers.Main) { events.emit(ViewEvent.ShowFdpConsent) }
            }
        }
    }

    fun navigate(event: NavigationEventBase) {
        navigator.post(event)
    }
}
