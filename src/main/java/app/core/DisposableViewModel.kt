package app.core

import io.reactivex.disposables.CompositeDisposable
import x.q.f0_2

open class DisposableViewModel: f0_2() {
    /**
     * Subclasses add their subscriptions here, and b() calls d() on the whole set at once.
     */
    val disposables = CompositeDisposable()

    override fun b() {
        disposables.d()
    }
}
