package app.network.resource

import a0.b.w.f

class ErrorMapper<T, R>(
    val loader: NetworkBoundResource<T>
) : f<Throwable, Resource<T>> {

    /**
     * On failure the resource still carries the loader's initialData rather than null data.
     */
    override fun apply(throwable: Throwable) = Resource(ResourceStatus.ERROR, loader.initialData, throwable)
}
