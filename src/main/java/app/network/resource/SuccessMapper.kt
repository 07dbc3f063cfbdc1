/*
 * Wraps a loaded value in a SUCCESS resource; one shared instance is cast per type.
 */
package app.network.resource

import io.reactivex.functions.Function

class SuccessMapper<T, R> : Function<T, Resource<T>> {

    override fun apply(it: T & Any) = Resource<T>(ResourceStatus.SUCCESS, it, null)

    companion object {

        val instance = SuccessMapper<Any, Any>()
    }
}
