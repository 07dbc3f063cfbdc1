/*
 * Loads standings for several competitions and publishes the successful tables as a map keyed by
 * competition id. Each id gets one request, and an error becomes a "failed" placeholder. The
 * results are combined, requested on the IO scheduler and set on the main scheduler. Subscriptions
 * are disposed when the ViewModel is cleared.
 */
package com.cysanix.opta.cricket.standings.viewmodels

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.cysanix.opta.cricket.standings.StandingsService
import com.cysanix.opta.cricket.standings.models.BelralinResponse
import com.cysanix.opta.cricket.standings.models.StandingsTable

import io.reactivex.Single
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class StandingsViewModel(
    val service: StandingsService,
    val ioScheduler: Scheduler,
    val mainScheduler: Scheduler
) : ViewModel() {

    val standings: MutableLiveData<Map<Int, StandingsTable>> = MutableLiveData()

    private var disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
    }

    fun getStandings(compIds: List<Int>) {
        val sources = mutableListOf<Single<BelralinResponse<StandingsTable>>>()

        for (compId in compIds) {
            // A failed request falls back to an empty table so the zip still completes
            val source = service.getStandings(compId)
                .onErrorReturnItem(BelralinResponse("failed", StandingsTable(compId, "")))

            sources.add(source)
        }

        // Zip emits once every source has succeeded, and the fallbacks make that all of them. For
        // ids 1 and 2 where 2 fails, only the table for 1 passes the "ok" filter.
        val disposable = Single.zip(
            sources
        ) { zipped ->
            zipped.map { it as BelralinResponse<StandingsTable> }
                .filter { it.status == "ok" }
                .map { it.data!! }
        }
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe(Consumer {
                // For a repeated competition id, the last table wins.
                standings.value = it.associateBy { it.competitionId }
            }, Consumer {
                print(it)
            })

        disposables.add(disposable)
    }
}
