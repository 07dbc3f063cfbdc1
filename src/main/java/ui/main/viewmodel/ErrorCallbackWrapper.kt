package ui.main.viewmodel

import b.f.b.e.a.g.b_2

/**
 * Adapts a Kotlin function to b_2, forwarding every exception given to a unchanged.
 */
internal class ErrorCallbackWrapper(private val function: Function1<Exception, Unit>) : b_2 {
    override fun a(exception: Exception) {
        function.invoke(exception)
    }
}
