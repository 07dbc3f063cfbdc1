/*
 * Returns a LoginViewModel built from the navigator, schedulers and auth repository, cast to
 * whatever ViewModel type was requested.
 */
package app.alerts

class HomeViewModelFactory(
    private val navigator: NavigationEventBus,
    private val rxSchedulers: SchedulerProvider,
    private val oktaHelper: OktaAuthRepository
) : androidx.lifecycle.ViewModelProvider.Factory {
    override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T {
        return LoginViewModel(navigator, rxSchedulers, oktaHelper) as T
    }
}
