/*
 * A ViewModelProvider factory that ignores the requested class and builds a BridgeViewModel from
 * the stored repository and schedulers.
 */
package app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bridge.content.BridgeArticleApi
import io.reactivex.Scheduler

class BridgeViewModelFactory(
    private val bridgeRepository: BridgeArticleApi,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        BridgeViewModel(bridgeRepository, ioScheduler, uiScheduler) as T
}
