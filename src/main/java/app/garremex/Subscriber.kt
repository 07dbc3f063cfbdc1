package app.garremex

import app.network.resource.NetworkBoundResource
import io.reactivex.ObservableEmitter

class Subscriber<T : Any>(initialValue: Any?, emitter: ObservableEmitter<T>, val source: SingleObservable<T>, val outerEmitter: ObservableEmitter<T>) : NetworkBoundResource<T>(initialValue, emitter) {

    /**
     * The wrapped Single is the source the base resource draws from.
     */
    override fun getBlockingMethodDelegate() = source.source

}
