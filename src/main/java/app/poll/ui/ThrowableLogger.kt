/*
 * Logs a throwable through Timber; loadPoll uses it as its error callback.
 */
package app.poll.ui

import timber.log.Timber

internal object ThrowableLogger : Function1<@ParameterName(name = "e") Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        Timber.e(e)
    }
}
