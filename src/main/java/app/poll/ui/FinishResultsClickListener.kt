package app.poll.ui

import android.view.View

/**
 * Used for ordinals 8 and 9 when sharing is disabled.
 */
internal class FinishResultsClickListener(val fragment: PollBottomSheetFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        fragment.finishPoll()
    }
}
