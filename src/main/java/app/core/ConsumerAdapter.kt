package app.core

import androidx.lifecycle.Observer

/**
 * Wraps a Kotlin lambda so it can be passed wherever an Observer is expected.
 */
class ConsumerAdapter<T>(
    private val action: (T) -> Unit
): Observer<T> {
    override fun onChanged(t: T) {
        action(t)
    }
}
