/*
 * Forwards a boolean result to the action's onResult callback, if it is set.
 */
package app.notification

class BooleanResultHandler(private val action: AddTagsAction) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        action.onResult?.invoke(result)
    }
}
