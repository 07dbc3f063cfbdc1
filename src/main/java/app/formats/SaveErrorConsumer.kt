/*
 * On any error, posts an Idle FormatError event to the view model's events LiveData and discards
 * the throwable itself.
 */
package app.formats

import app.core.event.Event as Event2
import io.reactivex.functions.Consumer

class SaveErrorConsumer(
    val viewModel: FormatsViewModel
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        viewModel.mutableEvents.value = Event2(
            FormatsViewModel.FormatError.Idle
        )
    }
}
