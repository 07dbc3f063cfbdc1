package app.core.event

import androidx.lifecycle.Observer

/**
 * Hands each Event's content to onEventUnhandledContent once.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        value.getContentIfNotHandled()?.let(onEventUnhandledContent)
    }
}
