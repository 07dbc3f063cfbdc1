package app.poll.ui

import android.view.View

/**
 * Used for the closed states with shown results when sharing is disabled.
 */
internal class FinishResultsClickListener(val fragment: PollBottomSheetFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        fragment.finishPoll()
    }
}
