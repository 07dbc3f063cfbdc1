/*
 * Drives the favourite-team screen for national and international teams through one
 * FavouriteTeamRepository. Each call subscribes on the io scheduler, observes on the ui scheduler,
 * and adds its subscription to the inherited disposables. favouriteTeamListLiveData carries
 * selectable options, and selectedFavouriteTeamLiveData carries a choice paired with a flag that
 * is true only after updatePreferences succeeds. Load errors are only logged; a failed save also
 * emits.
 */
package com.cysanix.ecb.ui.favouriteTeam

import android.arch.lifecycle.MutableLiveData

import com.google.android.gms.internal.cast.zzes
import com.belralin.icutils.utils.DisposingViewModel
import com.cysanix.ecb.common.RxSchedulers
import com.cysanix.ecb.data.FavouriteTeamRepository
import com.cysanix.ecb.data.InternationalTeamOptionsMapper
import com.cysanix.ecb.data.NationalTeamOptionsMapper
import com.cysanix.ecb.data.models.FavouriteTeamOption
import com.cysanix.ecb.data.models.FavouriteTeamType

import timber.log.Timber

class FavouriteTeamViewModel(
    private val favouriteTeamRepository: FavouriteTeamRepository,
    private val rxSchedulers: RxSchedulers
) : DisposingViewModel() {

    val favouriteTeamListLiveData = MutableLiveData<List<FavouriteTeamOption>>()
    val selectedFavouriteTeamLiveData = MutableLiveData<Pair<FavouriteTeamOption, Boolean>>()

    /**
     * Emits the stored choice with flag false, so observers can tell a loaded choice from a saved
     * one. The two branches differ only in the repository property they read.
     */
    fun getFavouriteTeam(favouriteTeamType: FavouriteTeamType) {
        when(favouriteTeamType){
            FavouriteTeamType.NATIONAL -> {
                favouriteTeamRepository.nationalFavouriteTeam
                    .subscribeOn(rxSchedulers.io())
                    .observeOn(rxSchedulers.ui())
                    .subscribe(
                        { selectedFavouriteTeamLiveData.value = Pair(it, false) },
                        { Timber.e(it) }
                    )
                    .let { zzes.a(it, disposables) }
            }
            FavouriteTeamType.INTERNATIONAL -> {
                favouriteTeamRepository.internationalFavouriteTeam
                    .subscribeOn(rxSchedulers.io())
                    .observeOn(rxSchedulers.ui())
                    .subscribe(
                        { selectedFavouriteTeamLiveData.value = Pair(it, false) },
                        { Timber.e(it) }
                    )
                    .let { zzes.a(it, disposables) }
            }
        }
    }

    /**
     * The auth token stream is flat-mapped through a type-specific mapper. singleOrError then
     * demands exactly one emitted list: zero or several items end in the error handler, which only
     * logs.
     */
    fun getFavouriteTeamOptions(favouriteTeamType: FavouriteTeamType) {
        when(favouriteTeamType){
            FavouriteTeamType.NATIONAL -> {
                val io = rxSchedulers.io()
                // Options are loaded once an auth token is available
                favouriteTeamRepository.authRepository.getAuthToken()
                    .flatMap(NationalTeamOptionsMapper(favouriteTeamRepository, io))
                    .singleOrError()
                    .subscribeOn(rxSchedulers.io())
                    .observeOn(rxSchedulers.ui())
                    .subscribe(
                        { favouriteTeamListLiveData.value = it },
                        { Timber.e(it) }
                    )
                    .let { zzes.a(it, disposables) }
            }
            FavouriteTeamType.INTERNATIONAL -> {
                // Same pipeline as the national branch; only the mapper class differs.
                val io = rxSchedulers.io()
                // Options are loaded once an auth token is available
                favouriteTeamRepository.authRepository.getAuthToken()
                    .flatMap(InternationalTeamOptionsMapper(favouriteTeamRepository, io))
                    .singleOrError()
                    .subscribeOn(rxSchedulers.io())
                    .observeOn(rxSchedulers.ui())
                    .subscribe(
                        { favouriteTeamListLiveData.value = it },
                        { Timber.e(it) }
                    )
                    .let { zzes.a(it, disposables) }
            }
        }
    }

    /**
     * Saves the choice locally on the calling thread before the remote update starts. The local
     * save stays whichever way the update ends, and observers learn the outcome from the Boolean.
     */
    fun saveFavouriteTeam(favouriteTeamOption: FavouriteTeamOption, favouriteTeamType: FavouriteTeamType) {
        when(favouriteTeamType){
            FavouriteTeamType.NATIONAL -> {
                favouriteTeamRepository.saveNationalFavouriteTeam(favouriteTeamOption);
                favouriteTeamRepository.updatePreferences(zzes.c(favouriteTeamOption.id))
                    .subscribeOn(rxSchedulers.io())
                    .observeOn(rxSchedulers.ui())
                    .subscribe(
                        { selectedFavouriteTeamLiveData.value = Pair(favouriteTeamOption, true) },
                        {
                            Timber.e(it)
                            // The option is still emitted, with false, so the UI gets a result on
                            // failure too.
                            selectedFavouriteTeamLiveData.value = Pair(favouriteTeamOption, false)
                        }
                    )
                    .let { zzes.a(it, disposables) }
            }
            FavouriteTeamType.INTERNATIONAL -> {
                // Mirrors the national branch but stores through saveInternationalFavouriteTeam;
                // the updatePreferences call is the same for both types.
                favouriteTeamRepository.saveInternationalFavouriteTeam(favouriteTeamOption);
                favouriteTeamRepository.updatePreferences(zzes.c(favouriteTeamOption.id))
                    .subscribeOn(rxSchedulers.io())
                    .observeOn(rxSchedulers.ui())
                    .subscribe(
                        { selectedFavouriteTeamLiveData.value = Pair(favouriteTeamOption, true) },
                        {
                            Timber.e(it)
                            selectedFavouriteTeamLiveData.value = Pair(favouriteTeamOption, false)
                        }
                    )
                    .let { zzes.a(it, disposables) }
            }
        }
    }
}
