/*
 * Lets through only navigation events that are HomeState instances and drops all others.
 */
package ui.main.viewmodel

import app.alerts.HomeState
import app.alerts.NavigationEvent
import io.reactivex.functions.Predicate

object ConsentEventFilter : Predicate<NavigationEvent> {
    override fun test(event: NavigationEvent) = event is HomeState
}
