/*
 * Holds the menu screen's user details and login error events, fed by three Rx subscriptions
 * started in init. Each subscription does its work on the io scheduler and delivers on the main
 * scheduler, so LiveData values are set on the main thread. All three are added to disposables
 * from DisposableViewModel.
 */
package app.help.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.alerts.NavigationEventBus
import app.alerts.OktaAuthRepository
import app.alerts.OktaUserDetails
import app.alerts.SchedulerProvider
import app.alerts.UserInfoFetcher
import app.core.DisposableViewModel
import app.core.event.Event
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class MenuViewModel(
        @JvmField val navigator: NavigationEventBus,
        private val rxSchedulers: SchedulerProvider,
        private val oktaHelper: OktaAuthRepository
) : DisposableViewModel() {

    /**
     * Kept public and mutable so the consumer classes can write it; the screen observes
     * userDetails.
     */
    val mutableUserDetails = MutableLiveData<OktaUserDetails>()
    val userDetails: LiveData<OktaUserDetails> = mutableUserDetails

    /**
     * Written by OktaStatusConsumer and read through loginEvents.
     */
    val mutableLoginEvents = MutableLiveData<Event<LoginState>>()
    val loginEvents: LiveData<Event<LoginState>> = mutableLoginEvents

    init {
        // A one-shot fetch for the first details; an error is logged and sets no value.
        oktaHelper.getUserInfo()
                .subscribeOn(rxSchedulers.ioScheduler())
                .observeOn(rxSchedulers.mainScheduler())
                .subscribeBy(onError = SubscribeErrorLogger, onSuccess = SingleUserDetailsConsumer(viewModel = this))
                .addTo(disposables)

        // After each status emission the user info is fetched again through UserInfoFetcher; an
        // error logs and ends this subscription.
        oktaHelper.statusSubject.flatMapSingle(UserInfoFetcher(authRepository = oktaHelper))
                .subscribeOn(rxSchedulers.ioScheduler())
                .observeOn(rxSchedulers.mainScheduler())
                .subscribeBy(onError = UserDetailsErrorLogger, onNext = UserDetailsConsumer(viewModel = this))
                .addTo(disposables)

        // The same status stream is subscribed a second time to turn login results into menu
        // LoginState events.
        oktaHelper.statusSubject
                .subscribeOn(rxSchedulers.ioScheduler())
                .observeOn(rxSchedulers.mainScheduler())
                .subscribeBy(onError = OktaStatusErrorLogger, onNext = OktaStatusConsumer(this))
                .addTo(disposables)
    }

    /**
     * The two error states LoginErrorHandler turns into snackbar messages.
     */
    sealed class LoginState {
        object GeneralError : LoginState()

        object BrowserError : LoginState()
    }
}
