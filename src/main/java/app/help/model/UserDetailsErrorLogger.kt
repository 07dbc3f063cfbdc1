/*
 * Logs any error from the status-driven user info refetch with Timber.
 */
package app.help.model

import timber.log.Timber

object UserDetailsErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Timber.e(throwable)
    }
}
