/*
 * An error callback that logs each Throwable through Timber at error level.
 */
package app

import timber.log.Timber

object ThrowableLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e)
    }
}
