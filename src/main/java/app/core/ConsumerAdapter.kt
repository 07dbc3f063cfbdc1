package app.core

import x.q.x_2

/**
 * Wraps a Kotlin lambda so it can be passed wherever x_2 is expected.
 */
class ConsumerAdapter<T>(
    private val action: (T) -> Unit
): x_2<T> {
    override fun a(t: T) {
        action(t)
    }
}
