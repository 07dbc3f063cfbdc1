/*
 * Logs every throwable it receives through Timber at error level.
 */
package ui.main.viewmodel

import timber.log.Timber

object ErrorLogFunction : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) = Timber.e(throwable)
}
