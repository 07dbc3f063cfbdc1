/*
 * Logs failures in the tracking event stream through Timber at debug level, as an Rx error
 * consumer.
 */
package app.tracking.hub

import io.reactivex.functions.Consumer
import timber.log.Timber

internal object TrackingErrorLogger : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Timber.d(e, "Error processing broadcasted tracking event")
    }
}
