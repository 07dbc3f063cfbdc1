/*
 * Copies the current view state into OPEN_SHOW_RESULTS_HAS_VOTED, then asks the view model to
 * reload the fragment's poll, passing true as the second argument.
 */
package app.poll.ui

import android.view.View

internal class OpenShowResultsClickListener(val fragment: PollBottomSheetFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val viewModel = fragment.viewModel
        viewModel.state.value = (
            viewModel.getState().copy(pollState = PollTextFormatter.PollState.OPEN_SHOW_RESULTS_HAS_VOTED)
        )
        fragment.viewModel.loadPoll(fragment.pollId, true)
    }
}
