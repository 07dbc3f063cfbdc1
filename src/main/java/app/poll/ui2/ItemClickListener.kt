/*
 * Forwards a click to the callback with this option's id and ignores the clicked view.
 */
package app.poll.ui2

import android.view.View
import app.poll.ui.PollAdapter

internal class ItemClickListener(

    private val onClickAction: (String) -> Unit,
    private val item: PollAdapter.PollItem.OptionItem
) : View.OnClickListener {
    override fun onClick(v: View?) {
        onClickAction(item.optionId)
    }
}
