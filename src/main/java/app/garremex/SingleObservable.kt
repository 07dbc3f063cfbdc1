package app.garremex

import app.network.resource.NetworkBoundResource
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Single
import app.network.resource.Resource

class SingleObservable<T : Any>(val source: Single<T>) : ObservableOnSubscribe<Resource<T?>> {
    override fun subscribe(emitter: ObservableEmitter<Resource<T?>>) {
        // Not a Subscriber: its own `source` field is set only after NetworkBoundResource's init has
        // called getData(), which then read null (the live-coverage search never ran). An object's
        // captured Single is set before the super constructor runs. No initial value is passed.
        val single = source
        object : NetworkBoundResource<T?>(null, emitter) {
            @Suppress("UNCHECKED_CAST")
            override fun getData() = single as Single<T?>
        }
    }
}
