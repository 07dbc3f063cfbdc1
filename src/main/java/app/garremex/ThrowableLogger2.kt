package app.garremex

import timber.log.Timber

/**
 * Logs each received throwable through Timber at error level.
 */
object ThrowableLogger2 : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) = Timber.e(throwable)
}
