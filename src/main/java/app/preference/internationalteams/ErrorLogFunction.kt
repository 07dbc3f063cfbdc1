/*
 * Function object that logs any throwable at error level through Timber.
 */
package app.preference.internationalteams

import timber.log.Timber

object ErrorLogFunction : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        Timber.e(t)
    }
}
