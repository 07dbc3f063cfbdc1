package app.poll.ui

import android.view.View

/**
 * Used for ordinals 10 and 11 when sharing is disabled.
 */
internal class FinishPollClickListener(val fragment: PollBottomSheetFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        fragment.finishPoll()
    }
}
