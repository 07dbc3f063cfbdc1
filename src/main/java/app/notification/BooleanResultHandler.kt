package app.notification

class BooleanResultHandler(private val action: AddTagsAction) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // onResult is read at call time, and a null callback drops the result.
        action.onResult?.invoke(p1)
    }
}
