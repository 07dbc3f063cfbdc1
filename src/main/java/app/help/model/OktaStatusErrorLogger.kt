/*
 * Logs any error from the auth status subscription with Timber.
 */
package app.help.model

import timber.log.Timber

object OktaStatusErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Timber.e(throwable)
    }
}
