package ui.main.viewmodel

import app.alerts.HomeState
import app.alerts.NavigationEventBase
import io.reactivex.functions.Function

/**
 * The unchecked cast holds only after ConsentEventFilter; any other event would throw here.
 */
object ConsentEventMapper : Function<NavigationEventBase, HomeState> {
    override fun apply(event: NavigationEventBase) = event as HomeState
}
