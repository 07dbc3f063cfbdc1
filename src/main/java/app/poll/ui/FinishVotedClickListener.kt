package app.poll.ui

import android.view.View

/**
 * Used for ordinals 6 and 7 when sharing is disabled.
 */
internal class FinishVotedClickListener(val fragment: PollBottomSheetFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        fragment.finishPoll()
    }
}
