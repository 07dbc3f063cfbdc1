/*
 * Logs any throwable it receives as an error through Timber.
 */
package app.articles.list

import timber.log.Timber

internal object ErrorReporter : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e)
    }
}
