/*
 * Turns a stream error into an ERROR resource that carries the loader's initial data.
 */
package app.network.resource

import io.reactivex.functions.Function

class ErrorMapper<T, R>(
    val loader: NetworkBoundResource<T>
) : Function<Throwable, Resource<T>> {

    override fun apply(throwable: Throwable) = Resource(ResourceStatus.ERROR, loader.initialData, throwable)
}
