/*
 * Builds a MainActivityViewModel from the four injected dependencies whenever the
 * ViewModelProvider asks for one.
 */
package ui.main.viewmodel

import app.alerts.NavigationEventBus
import app.alerts.SchedulerProvider
import app.prefs.PreferencesStore
import com.pl.library.fdp.core.events.FdpEventTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MainViewModelFactory(
    private val navigator: NavigationEventBus,
    private val prefsManager: PreferencesStore,
    private val fdpEventTracker: FdpEventTracker,
    private val rxSchedulers: SchedulerProvider
) : ViewModelProvider.Factory {

    /**
     * modelClass is never checked, so every request yields a new MainActivityViewModel, cast
     * unchecked to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>) = MainActivityViewModel(
        navigator,
        prefsManager,
        fdpEventTracker,
        rxSchedulers
    ) as T
}
