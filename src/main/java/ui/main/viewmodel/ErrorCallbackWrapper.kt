package ui.main.viewmodel

import com.google.android.gms.tasks.OnFailureListener

/**
 * Adapts a Kotlin function to OnFailureListener, forwarding every exception given to onFailure unchanged.
 */
internal class ErrorCallbackWrapper(private val function: Function1<Exception, Unit>) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        function.invoke(exception)
    }
}
