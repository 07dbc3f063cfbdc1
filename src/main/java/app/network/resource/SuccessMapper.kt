package app.network.resource

import a0.b.w.f

class SuccessMapper<T, R> : f<T, Resource<T>> {

    override fun apply(it: T) = Resource(ResourceStatus.SUCCESS, it, null)

    companion object {

        // One shared instance is cast to the needed type parameters at each use.
        val instance = SuccessMapper<Any, Any>()
    }
}
