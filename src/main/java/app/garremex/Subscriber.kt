/*
 * Feeds NetworkBoundResource the Single held by the given SingleObservable. The cast to a nullable
 * element type is erased at runtime and only changes the static type.
 */
package app.garremex

import app.network.resource.NetworkBoundResource
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import app.network.resource.Resource

class Subscriber<T : Any>(initialValue: T?, emitter: ObservableEmitter<Resource<T?>>, val source: SingleObservable<T>, val outerEmitter: ObservableEmitter<Resource<T?>>) : NetworkBoundResource<T?>(initialValue, emitter) {

    @Suppress("UNCHECKED_CAST")
    override fun getData() = source.source as Single<T?>

}
