/*
 * Invokable action that marks the tag manager enabled, then runs the optional onComplete callback.
 */
package app.notification

internal class EnableAction(private val onComplete: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        NotificationTagManager.enabled = true
        onComplete?.invoke()
    }

}
