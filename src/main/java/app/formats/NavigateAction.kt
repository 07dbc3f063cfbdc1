/*
 * When invoked, posts a navigation event on the view model's bus: ContentState if premium is true,
 * otherwise RefreshState.
 */
package app.formats

import app.alerts.ContentState
import app.alerts.NavigationEvent as NavigationEventBase
import app.alerts.RefreshState

class NavigateAction(
    val viewModel: FormatsViewModel,
    val premium: Boolean
) : () -> Unit {
    override fun invoke() {
        val navigationEvent: NavigationEventBase = if (premium) ContentState else RefreshState
        viewModel.navigator.post(navigationEvent)
    }
}
