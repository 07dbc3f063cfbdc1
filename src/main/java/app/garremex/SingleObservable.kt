package app.garremex

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Single
import app.network.resource.Resource

class SingleObservable<T : Any>(val source: Single<T>) : ObservableOnSubscribe<Resource<T?>> {
    override fun subscribe(emitter: ObservableEmitter<Resource<T?>>) {
        // The instance is not stored, and no initial value is passed. The same emitter is handed
        // in twice.
        Subscriber(null, emitter, this, emitter)
    }
}
