/*
 * Invokable action that sends its tags to the push helper and relays the boolean result to
 * onResult.
 */
package app.notification

class AddTagsAction(val tags: Map<String, String?>, val onResult: ((Boolean) -> Unit)?) :
    () -> Unit {
    override fun invoke() {
        NotificationTagManager.notificationHelper.addTags(tags, BooleanResultHandler(this))
    }
}
