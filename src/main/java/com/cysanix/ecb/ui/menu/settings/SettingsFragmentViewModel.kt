/*
 * Keeps the favourite national and international team options in two LiveData fields, and forwards
 * edit and notification-settings requests to the navigator as events. At construction it
 * subscribes to both repository streams on the io scheduler and delivers results on the main
 * thread. Each emitted team is wrapped in a FavouriteTeamOption. Both subscriptions join the
 * inherited disposables.
 */
package com.cysanix.ecb.ui.menu.settings

import android.arch.lifecycle.MutableLiveData
import com.belralin.icutils.utils.DisposingViewModel
import com.cysanix.ecb.common.Navigator
import com.cysanix.ecb.common.RxSchedulers
import com.cysanix.ecb.common.ShowNotificationsSettingsEvent
import com.cysanix.ecb.common.EditTeamEvent
import com.cysanix.ecb.data.FavouriteTeamRepository
import com.cysanix.ecb.data.models.FavouriteTeamOption
import com.cysanix.ecb.data.models.FavouriteTeamType
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class SettingsFragmentViewModel(
    private val navigator: Navigator,
    private val favouriteTeamRepository: FavouriteTeamRepository,
    private val rxSchedulers: RxSchedulers
) : DisposingViewModel() {

    val selectedNationalTeamLiveData: MutableLiveData<FavouriteTeamOption> = MutableLiveData()
    val selectedInternationalTeamLiveData: MutableLiveData<FavouriteTeamOption> = MutableLiveData()

    init {
        favouriteTeamRepository.favouriteNationalTeam
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe({
                    // Assigning value directly depends on the observeOn(mainThread) above, because
                    // LiveData's setValue must run on the main thread.
                    selectedNationalTeamLiveData.value = FavouriteTeamOption(it)
                }, {
                    // Errors are only logged; an error ends that stream, so its LiveData keeps its
                    // last value, or none, from then on.
                    Timber.e(it)
                })
                .addTo(disposables)

        favouriteTeamRepository.favouriteInternationalTeam
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe({
                    selectedInternationalTeamLiveData.value = FavouriteTeamOption(it)
                }, {
                    Timber.e(it)
                })
                .addTo(disposables)
    }

    fun editTeam(favouriteTeamType: FavouriteTeamType) {
        navigator.navigate(EditTeamEvent(favouriteTeamType))
    }

    fun showNotificationsSettings() {
        navigator.navigate(ShowNotificationsSettingsEvent)
    }
}
