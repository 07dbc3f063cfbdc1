/*
 * Supplies ViewModelProvider with StandingsViewModel instances built from the service and the two
 * schedulers given here.
 */
package app.standings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cysanix.opta.cricket.standings.StandingsService
import io.reactivex.Scheduler

class StandingsViewModelFactory(private val service: StandingsService,
                                private val ioScheduler: Scheduler,
                                private val mainScheduler: Scheduler)
    : ViewModelProvider.Factory {

    /**
     * modelClass is ignored and a StandingsViewModel is always returned, cast to T; the annotation
     * silences the unchecked-cast warning.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return StandingsViewModel(service, ioScheduler, mainScheduler) as T
    }
}
