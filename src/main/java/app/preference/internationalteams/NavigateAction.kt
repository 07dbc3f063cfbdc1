/*
 * When invoked, posts a navigation event to the view model's navigator: OfflineState if built with
 * isSelected true, otherwise RefreshState.
 */
package app.preference.internationalteams

import app.alerts.NavigationEvent as NavigationEventBase
import app.alerts.OfflineState
import app.alerts.RefreshState

class NavigateAction(
    private val viewModel: TeamPreferencesViewModel,
    private val isSelected: Boolean
) : () -> Unit {
    override fun invoke() {
        val event: NavigationEventBase = if (isSelected) {
            OfflineState
        } else {
            RefreshState
        }
        viewModel.navigator.post(event)
    }
}
