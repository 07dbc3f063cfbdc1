/*
 * Fetches standings for a list of competitions and publishes them together as one map on LiveData.
 * Each per-competition call falls back to a placeholder table on error, so the zip with
 * StandingsMapper still completes. The work is subscribed on the io scheduler and results arrive
 * on the main scheduler. Only the latest load stays subscribed, and clearing the model disposes
 * it.
 */
package app.standings.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cysanix.opta.cricket.standings.StandingsService
import com.cysanix.opta.cricket.standings.models.BelralinResponse
import com.cysanix.opta.cricket.standings.models.StandingsTable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

class StandingsViewModel(private val service: StandingsService,
                         private val ioScheduler: Scheduler,
                         private val mainScheduler: Scheduler) : ViewModel() {

    val standingsLiveData = MutableLiveData<Map<Int, StandingsTable>>()
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
    }

    fun loadStandings(compIds: List<Int>) {
        val calls = compIds.map { compId ->
            // If any standings calls fail, just return a default (empty) object. We'll still get
            // a result for each competition, then.
            service.getStandings(compId).onErrorReturnItem(BelralinResponse("failed",
                StandingsTable(compId, "")
            ))
        }

        // Drops any earlier load still in flight, so an older result cannot overwrite the map from
        // this newer request.
        disposables.clear()
        val disposable = Single
                .zip(calls, StandingsMapper)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe(
                        { result -> standingsLiveData.value = result },
                        ErrorLogger
                )
        disposables.add(disposable)
    }
}
