/*
 * Observes error events and hands the throwable to Timber at debug level; this is null when the
 * event is null or yields nothing.
 */
package app.cricket.ballbyball.ui

import app.core.event.Event
import timber.log.Timber

internal object ErrorLogger : Function1<Event<Throwable>?, Unit> {

    override fun invoke(event: Event<Throwable>?) {
        val throwable = event?.getContentIfNotHandled()
        Timber.d(throwable)
    }

}
