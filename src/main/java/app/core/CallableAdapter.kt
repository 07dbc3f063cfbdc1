/*
 * Exposes a Kotlin lambda as a Callable, running it on every call().
 */
package app.core

import java.util.concurrent.Callable

class CallableAdapter<V>(private val supplier: () -> V) : Callable<V> {
    override fun call(): V {
        return supplier()
    }
}
