/*
 * Turns the auth repository's login status stream into one-shot sign-in events for the welcome
 * screen, and passes navigation requests to the navigation bus. The subscription is made once,
 * when the view model is built, and is added to disposables so that it lasts as long as the view
 * model. Each status becomes an Event published through LiveData, which the fragment observes.
 */
package app.onboarding.welcome

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.alerts.LoginState
import app.alerts.NavigationEventBus
import app.alerts.OktaAuthRepository
import app.alerts.RetryAction
import app.alerts.SchedulerProvider
import app.core.DisposableViewModel
import app.core.event.Event
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class WelcomeViewModel(
    private val navigator: NavigationEventBus,
    private val rxSchedulers: SchedulerProvider,
    private val oktaHelper: OktaAuthRepository
) : DisposableViewModel() {
    sealed class SignInEvent {
        object SignedIn : SignInEvent()
        object LoginError : SignInEvent()
        object BrowserLoginError : SignInEvent()
    }
    private val mutableState = MutableLiveData<Event<SignInEvent>>()
    val state: LiveData<Event<SignInEvent>> = mutableState

    /**
     * Subscribes on the IO scheduler and delivers on the main scheduler. onError only logs, and an
     * Rx stream ends after an error, so no later status reaches the screen.
     */
    init {
        // This Rx code observes Okta signin status
        oktaHelper.statusSubject
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainScheduler())
            .subscribeBy(
                onError = Timber::e,
                onNext = {
                    when (it) {
                        is LoginState.StartState -> {
                            mutableState.postValue(Event(SignInEvent.SignedIn))
                        }
                        is LoginState.LoginResult.ResultSuccess -> {
                            mutableState.postValue(Event(SignInEvent.LoginError))
                        }
                        is LoginState.LoginResult.ResultFailure -> {
                            mutableState.postValue(Event(SignInEvent.BrowserLoginError))
                        }
                        LoginState.ClearedState -> Unit
                    }
                }
            ).addTo(disposables)
    }

    fun navigateNext() {
        // Only posts RetryAction to the bus; whatever listens on the bus picks the next screen.
        navigator.post(RetryAction)
    }
}
