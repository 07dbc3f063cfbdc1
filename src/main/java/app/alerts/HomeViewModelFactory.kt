package app.alerts

/**
 * Factory that ignores modelClass: every call returns a new LoginViewModel built from these three
 * dependencies.
 */
class HomeViewModelFactory(
    private val navigator: ResourceTransformer,
    private val rxSchedulers: SchedulerProvider,
    private val oktaHelper: OktaAuthRepository
) : x.q.h0.b_2 {
    override fun <T : x.q.f0_2> a(modelClass: Class<T>): T {
        // The cast is unchecked, so asking for another ViewModel type fails where the result is
        // used, not here.
        return LoginViewModel(navigator, rxSchedulers, oktaHelper) as T
    }
}
