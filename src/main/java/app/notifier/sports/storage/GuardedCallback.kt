package app.notifier.sports.storage

/**
 * Clears the notification tags and re-adds the stored ones, then runs [callback]
 */
class GuardedCallback(private val callback: (() -> Unit)?) : () -> Unit {
    /**
     * cleanUpStorage runs first, so an uninitialized tag manager throws before callback runs.
     */
    override fun invoke() {
        NotifierStore.cleanUpStorage()
        callback?.invoke()
    }
}
