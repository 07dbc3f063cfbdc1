/*
 * Logs any subscription error through Timber at error level.
 */
package app.videos.list

import timber.log.Timber

object ThrowableLogger : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        Timber.e(throwable)
    }

}
