/*
 * Rx error consumer that logs failed standings loads through Timber at error level.
 */
package app.standings.viewmodel

import io.reactivex.functions.Consumer
import timber.log.Timber

internal object ErrorLogger : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Timber.e(e, "Failed to get Cricket Standings")
    }
}
