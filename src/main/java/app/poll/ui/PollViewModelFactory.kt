/*
 * Creates a PollViewModel from the repository and schedulers it holds, whatever class is asked
 * for; the cast is unchecked, so asking for another class fails only where the result is used.
 */
package app.poll.ui

import app.bridge.content.BridgeArticleApi
import io.reactivex.Scheduler
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PollViewModelFactory(
    private val bridgeRepository: BridgeArticleApi,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        PollViewModel(
            bridgeRepository, ioScheduler, uiScheduler
        ) as T

}
