/*
 * Casts each event to HomeState, which throws unless ConsentEventFilter has run first.
 */
package ui.main.viewmodel

import app.alerts.HomeState
import app.alerts.NavigationEvent
import io.reactivex.functions.Function

object ConsentEventMapper : Function<NavigationEvent, HomeState> {
    override fun apply(event: NavigationEvent) = event as HomeState
}
