/*
 * Click listener that invokes the given action on each click of the view it is set on.
 */
package app.videos.list

import android.view.View
import app.content.ContentItem

class DataClickListener(
    item: ContentItem,
    private val onClickAction: () -> Unit
) : View.OnClickListener {

    override fun onClick(view: View?) = onClickAction.invoke()
}
