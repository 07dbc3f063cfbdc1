/*
 * Subscribes to the auth repository's status stream for as long as the view model lives. Each
 * status is passed to AuthStatusHandler, which can publish an AuthenticatedEvent through the
 * exposed LiveData.
 */
package app.alerts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.DisposableViewModel
import app.core.event.Event
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class LoginViewModel(
    val navigator: NavigationEventBus,
    val rxSchedulers: SchedulerProvider,
    val oktaHelper: OktaAuthRepository
) : DisposableViewModel() {

    sealed class LoginEvent {
        object AuthenticatedEvent : LoginEvent()
    }

    /**
     * Public and mutable so that AuthStatusHandler can set events on it.
     */
    val mutableState = MutableLiveData<Event<LoginEvent>>()

    val state: LiveData<Event<LoginEvent>> = mutableState

    /**
     * Work subscribes on the io scheduler and is observed on the main one, so the handler's
     * setValue call runs on the main thread as LiveData requires; the subscription is added to
     * disposables.
     */
    init {
        oktaHelper.statusSubject
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainScheduler())
            .subscribeBy(onError = ErrorLogger, onNext = AuthStatusHandler(this))
            .addTo(disposables)
    }
}
