/*
 * Adapts a Kotlin function into an RxJava Consumer of any value.
 */
package a0.b.a0

import io.reactivex.functions.Consumer

class e(private val e: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(t: Any?) = e.invoke(t)
}
