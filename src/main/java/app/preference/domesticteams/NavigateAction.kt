/*
 * When invoked, posts HomeTab to the view model's navigator if navigateForward is true, and
 * RefreshState otherwise.
 */
package app.preference.domesticteams

import app.alerts.HomeTab
import app.alerts.NavigationEvent as NavigationEventBase
import app.alerts.RefreshState

class NavigateAction(
  private val viewModel: TeamPreferencesViewModel,
  private val navigateForward: Boolean
) : () -> Unit {
  override fun invoke() {
    val event: NavigationEventBase = if (navigateForward) HomeTab else RefreshState
    viewModel.navigator.post(event)
  }
}
