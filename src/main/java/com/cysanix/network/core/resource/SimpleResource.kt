/*
 * Turns a subclass's Single into a loading-then-result stream on an emitter, and adds extensions
 * that map a resource's data and test its status.
 */
package com.cysanix.network.core.resource

import app.network.resource.ResourceStatus
import io.reactivex.ObservableEmitter
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * A one-shot load told to an emitter as [Resource]s: LOADING with [initialData] first, then SUCCESS with
 * the data of [getData] or ERROR with [initialData] and the throwable; then the emitter completes.
 * [getData] runs on [workScheduler] (started from [resultScheduler]), the results arrive on [resultScheduler];
 * disposing the emitter cancels the load.
 */
@Suppress("UNCHECKED_CAST")
abstract class SimpleResource<T>(
    private val initialData: T?,
    private val emitter: ObservableEmitter<Resource<T>>,
    private val workScheduler: Scheduler,
    private val resultScheduler: Scheduler
) {

    /**
     * Called once, inside Single.defer, on workScheduler.
     */
    abstract fun getData(): Single<T>

    init {
        // Emitted synchronously in the constructor, before any work is scheduled, so observers
        // always see LOADING first; the cast lets a null initialData pass as T.
        emitter.onNext(Resource.loading(initialData as T))
        // Started from resultScheduler: a subclass's constructor properties, which getData reads, are set only
        // after this constructor returns (read straight away on workScheduler they could still be null).
        val disposable = Single.defer { getData() }
            .subscribeOn(workScheduler)
            .subscribeOn(resultScheduler)
            .observeOn(resultScheduler)
            .subscribe({ data ->
                emitter.onNext(Resource.success(data))
                // Completion follows at once, so after LOADING exactly one result item is sent.
                emitter.onComplete()
            }, { error ->
                emitter.onNext(Resource.error(initialData as T, error))
                // Failures become an item, not onError, so this emitter never signals an error
                // downstream.
                emitter.onComplete()
            })
        // Set after subscribe returns; if the emitter is already disposed, RxJava cancels the load
        // straight away.
        emitter.setCancellable(disposable::dispose)
    }
}

/** The same resource (status, error) with its data mapped; null data stays null. */
@Suppress("UNCHECKED_CAST")
fun <T, R> Resource<T>.transformData(transform: (T) -> R): Resource<R> =
    Resource(status, data?.let { transform(it) } as R, error)

/** True for a resource in [ResourceStatus.ERROR]. */
fun Resource<*>.isError(): Boolean = status == ResourceStatus.ERROR

/**
 * Status check, as isError.
 */
fun Resource<*>.isLoading(): Boolean = status == ResourceStatus.LOADING

fun Resource<*>.isSuccess(): Boolean = status == ResourceStatus.SUCCESS
