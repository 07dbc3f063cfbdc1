/*
 * Logs any throwable passed to it at error level through Timber.
 */
package app.help.model

import timber.log.Timber

object ErrorLogFunction : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) = Timber.e(throwable)
}
