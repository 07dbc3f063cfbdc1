/*
 * Logs any throwable as an error through Timber; loadFormats uses it as its onError handler.
 */
package app.formats

import timber.log.Timber

object ThrowableLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Timber.e(throwable)
    }
}
