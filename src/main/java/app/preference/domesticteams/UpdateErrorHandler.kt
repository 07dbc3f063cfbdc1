/*
 * Reacts to any update failure by posting a LoadError event to the view model. The throwable
 * itself is neither logged nor kept.
 */
package app.preference.domesticteams

import app.core.event.Event as ConsumableEvent
import io.reactivex.functions.Consumer

class UpdateErrorHandler(private val viewModel: TeamPreferencesViewModel) : Consumer<Throwable> {
  override fun accept(e: Throwable) {
    viewModel.mutableEvents.value = ConsumableEvent(TeamPreferencesViewModel.Event.LoadError)
  }
}
