/*
 * Drives one network load into an emitter. Subclasses supply getData, and construction subscribes
 * at once, mapping success through SuccessMapper and errors through ErrorMapper.
 */
package app.network.resource

import io.reactivex.functions.Function
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/**
 * Emits a loading resource on subscription, then the loaded or failed resource, and completes the emitter.
 */
@Suppress("UNCHECKED_CAST")
abstract class NetworkBoundResource<T>(
    val initialData: T,
    val emitter: ObservableEmitter<Resource<T>>
) {

    abstract fun getData(): Single<T>

    val disposables = CompositeDisposable()

    /**
     * getData runs from the base constructor, so subclass properties may still be uninitialized.
     */
    init {
        disposables.add(
            getData()
                .map(SuccessMapper.instance as Function<T, Resource<T>>)
                .onErrorReturn(ErrorMapper<T, Any>(this))
                .doOnSubscribe { disposable -> emitter.onNext(Resource(ResourceStatus.LOADING, initialData, null)) }
                .doOnSuccess { resource ->
                    emitter.onNext(resource)
                    emitter.onComplete()
                }
                .subscribe()
        )

        // Cancelling the emitter disposes the pending load.
        emitter.setCancellable(disposables::dispose)
    }
}
