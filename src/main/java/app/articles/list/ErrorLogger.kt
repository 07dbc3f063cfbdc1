/*
 * Logs any throwable through Timber at error level, for use as a (Throwable) -> Unit handler.
 */
package app.articles.list

import timber.log.Timber

object ErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        Timber.e(e)
    }
}
