/*
 * Invokable action that asks the push helper to clear tags, passing the callback on for the
 * result.
 */
package app.notification

class ClearTagsAction(private val callback: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        NotificationTagManager.notificationHelper.clearTags(callback)
    }
}
