/*
 * Switches the view model's state to OPEN_HIDE_RESULTS_HAS_VOTED by copying the current state and
 * keeping every other field unchanged.
 */
package app.poll.ui

import android.view.View

internal class OpenHideResultsClickListener(val fragment: PollBottomSheetFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val viewModel = fragment.viewModel
        viewModel.state.value = (
            viewModel.getState().copy(pollState = PollTextFormatter.PollState.OPEN_HIDE_RESULTS_HAS_VOTED)
        )
    }
}
