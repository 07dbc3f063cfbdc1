package ui.main.viewmodel

import app.alerts.NavigationEventBus
import app.alerts.SchedulerProvider
import app.prefs.PreferencesStore
import com.pl.library.fdp.core.events.FdpEventTracker
import x.q.f0_2
import x.q.h0

class MainViewModelFactory(
    private val navigator: NavigationEventBus,
    private val prefsManager: PreferencesStore,
    private val fdpEventTracker: FdpEventTracker,
    private val rxSchedulers: SchedulerProvider
) : h0.b_2 {

    /**
     * Whatever modelClass asks for, this always builds a MainActivityViewModel. The cast to T is
     * unchecked, so a mismatched request fails only where the result is used.
     */
    override fun <T : f0_2> a(modelClass: Class<T>) = MainActivityViewModel(
        navigator,
        prefsManager,
        fdpEventTracker,
        rxSchedulers
    ) as T
}
