/*
 * Runs the given action on each click and ignores the clicked view and the item.
 */
package app.ui.holders

import android.view.View
import app.content.ContentItem

class ActionClickListener(item: ContentItem, private val onClickAction: () -> Unit) : View.OnClickListener {

    override fun onClick(v: View?) {
        onClickAction()
    }
}
