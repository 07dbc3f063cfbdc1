/*
 * Logs any throwable at error level through Timber; it serves as an Rx onError handler.
 */
package app.alerts

import timber.log.Timber

internal object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        Timber.e(t)
    }
}
