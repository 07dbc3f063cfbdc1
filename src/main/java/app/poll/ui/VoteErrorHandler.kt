/*
 * On a failed vote, copies the current view state with a fresh vote-error event, leaving other
 * fields unchanged.
 */
package app.poll.ui

import app.core.event.Event as Event2

internal class VoteErrorHandler(private val viewModel: PollViewModel) :
    Function1<@ParameterName(name = "it") Throwable, Unit> {
    override fun invoke(it: Throwable) {
        viewModel.state.value = viewModel.getState().copy(
            voteError = Event2(true)
        )
    }
}
