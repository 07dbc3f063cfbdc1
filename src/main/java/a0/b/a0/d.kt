package a0.b.a0

import io.reactivex.functions.Action

/** Will always execute provided function when [run] is called. */
class d(
    private val a: () -> Unit
) : Action {
    /**
     * Anything the function throws propagates out of run unchanged.
     */
    override fun run(): Unit = a.invoke()
}
