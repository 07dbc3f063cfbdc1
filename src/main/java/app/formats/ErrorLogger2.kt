/*
 * Logs any throwable it receives as an error through Timber.
 */
package app.formats

import timber.log.Timber

object ErrorLogger2 : (Throwable) -> Unit{
    override fun invoke(throwable: Throwable) {
        Timber.e(throwable)
    }
}
