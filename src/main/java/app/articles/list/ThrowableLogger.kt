/*
 * Logs any throwable at error level through Timber, as a reusable function value.
 */
package app.articles.list

import timber.log.Timber

object ThrowableLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Timber.e(throwable)
    }
}
