package app.network.resource

import io.reactivex.functions.Function

class SuccessMapper<T : Any, R> : Function<T, Resource<T>> {

    override fun apply(it: T) = Resource(ResourceStatus.SUCCESS, it, null)

    companion object {

        // One shared instance is cast to the needed type parameters at each use.
        val instance = SuccessMapper<Any, Any>()
    }
}
