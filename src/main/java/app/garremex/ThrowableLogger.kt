/*
 * Error callback that sends any throwable to Timber's error log.
 */
package app.garremex

import timber.log.Timber

internal object ThrowableLogger : (Throwable) -> Unit {
    override fun invoke(err: Throwable) {
        Timber.e(err)
    }
}
