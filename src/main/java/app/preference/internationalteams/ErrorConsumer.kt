/*
 * Rx error consumer that ignores the throwable's details and posts a one-shot LoadFailed event
 * through the view model's events.
 */
package app.preference.internationalteams

import app.core.event.Event as OneTimeEvent
import io.reactivex.functions.Consumer

class ErrorConsumer(private val viewModel: TeamPreferencesViewModel) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        viewModel.mutableEvents.value =
            OneTimeEvent(TeamPreferencesViewModel.Event.LoadFailed)
    }
}
