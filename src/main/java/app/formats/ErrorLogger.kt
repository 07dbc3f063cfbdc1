/*
 * Logs every throwable it receives at error level through Timber, so it can be passed wherever a
 * plain (Throwable) -> Unit function is expected.
 */
package app.formats

import timber.log.Timber

object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Timber.e(throwable)
    }
}
