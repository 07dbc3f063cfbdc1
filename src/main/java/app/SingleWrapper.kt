package app

import app.network.resource.NetworkBoundResource
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Single

class SingleWrapper<T>(private val single: Single<T>) : ObservableOnSubscribe<T> {
    /**
     * Each subscription builds a new wrapper around the same Single and that subscriber's emitter.
     */
    override fun subscribe(emitter: ObservableEmitter<T>) {
        object : NetworkBoundResource<T>(null, emitter) {
            override fun getData(): Single<T> = single
        }
    }
}
