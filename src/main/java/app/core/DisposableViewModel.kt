package app.core

import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.ViewModel

open class DisposableViewModel: ViewModel() {
    /**
     * Subclasses add their subscriptions here, and onCleared() disposes the whole set at once.
     */
    val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
    }
}
