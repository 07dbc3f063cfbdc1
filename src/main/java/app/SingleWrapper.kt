/*
 * Turns a Single into an Observable source. On each subscription it builds a NetworkBoundResource
 * over the emitter, seeded with null, whose data comes from the wrapped Single.
 */
package app

import app.network.resource.NetworkBoundResource
import app.network.resource.Resource
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Single

class SingleWrapper<T>(private val single: Single<T>) : ObservableOnSubscribe<Resource<T>> {
    override fun subscribe(emitter: ObservableEmitter<Resource<T>>) {
        @Suppress("UNCHECKED_CAST")
        object : NetworkBoundResource<T>(null as T, emitter) {
            override fun getData(): Single<T> = single
        }
    }
}
