package app.videos.list

import timber.log.Timber

/**
 * Logs video fetch stream errors through Timber at error level.
 */
object ErrorLogger : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        Timber.e(throwable)
    }

}
