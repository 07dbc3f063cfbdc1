/*
 * Builds the BridgeViewModel factory with the repository from BridgeServices. It passes the RxJava
 * io scheduler and the Android main-thread scheduler as the factory's io and ui schedulers.
 */
package app.bridge.ui.article

import androidx.lifecycle.ViewModelProvider
import app.BridgeViewModelFactory
import app.bridge.service.BridgeServices
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object ViewModelInitializer : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = BridgeViewModelFactory(
        bridgeRepository = BridgeServices.getRepository(),
        ioScheduler = Schedulers.io(),
        uiScheduler = AndroidSchedulers.mainThread()
    )
}
