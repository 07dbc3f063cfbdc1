/*
 * Runs the supplied action on each click, whichever view fired it.
 */
package app.alerts

import android.view.View
import app.content.ContentItem

class ItemClickListener(item: ContentItem, private val action: () -> Unit): View.OnClickListener {
    override fun onClick(view: View) {
        action.invoke()
    }
}
