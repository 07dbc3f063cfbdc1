package ui.main.viewmodel

import app.alerts.HomeState
import app.alerts.NavigationEventBase
import io.reactivex.functions.Predicate

/**
 * Passes only HomeState events, which is what keeps ConsentEventMapper's cast from failing.
 */
object ConsentEventFilter : Predicate<NavigationEventBase> {
    override fun test(event: NavigationEventBase) = event is HomeState
}
