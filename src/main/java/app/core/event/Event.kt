package app.core.event

/**
 * A value handed out once: LiveData replays its last value to every new observer, and this wrapper keeps a
 * navigation or message event from running again after a configuration change.
 */
open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? = if (hasBeenHandled) null else content.also { hasBeenHandled = true }

    fun peekContent(): T = content
}
