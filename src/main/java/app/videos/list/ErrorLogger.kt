/*
 * Logs any throwable it receives at error level through Timber.
 */
package app.videos.list

import timber.log.Timber

object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.e(error)
    }
}
