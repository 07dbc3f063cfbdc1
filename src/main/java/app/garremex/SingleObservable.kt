package app.garremex

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Single

class SingleObservable<T : Any>(val source: Single<T>) : ObservableOnSubscribe<T> {
    override fun subscribe(emitter: ObservableEmitter<T>) {
        // The instance is not stored, and no initial value is passed. The same emitter is handed
        // in twice.
        Subscriber(null, emitter, this, emitter)
    }
}
