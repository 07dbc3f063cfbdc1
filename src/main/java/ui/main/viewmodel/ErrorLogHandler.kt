/*
 * Does the same Timber error logging, declared as a Kotlin function type.
 */
package ui.main.viewmodel

import timber.log.Timber

object ErrorLogHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = Timber.e(throwable)
}
