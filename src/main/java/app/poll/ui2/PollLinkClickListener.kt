/*
 * On click, dispatches a poll link navigation event with the success item's link URL, or an empty
 * string when none is set.
 */
package app.poll.ui2

import android.view.View
import app.BridgeUi
import app.analytics.event.BlockAction
import app.poll.ui.PollAdapter.PollItem

internal class PollLinkClickListener(val option: PollItem.SuccessItem) :
    View.OnClickListener {
    override fun onClick(view: View) {
        BridgeUi.dispatchEvent(BlockAction.POLL_LINK_NAVIGATION, option.linkUrl ?: "")
    }
}
