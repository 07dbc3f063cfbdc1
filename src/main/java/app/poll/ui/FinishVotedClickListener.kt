package app.poll.ui

import android.view.View

/**
 * Used for the open, voted states when sharing is disabled.
 */
internal class FinishVotedClickListener(val fragment: PollBottomSheetFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        fragment.finishPoll()
    }
}
