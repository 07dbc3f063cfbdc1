/*
 * Sends each throwable it is given to Timber's error log.
 */
package app.videos.list

import timber.log.Timber

object ErrorLoggerTwo : (Throwable) -> Unit {
    override fun invoke(th: Throwable) {
        Timber.e(th)
    }
}
