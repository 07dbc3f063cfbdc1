/*
 * Logs any error from the initial user info fetch with Timber.
 */
package app.help.model

import timber.log.Timber

object SubscribeErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Timber.e(throwable)
    }
}
