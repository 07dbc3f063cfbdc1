/*
 * Wraps a no-argument lambda as a View click listener; each click runs it and ignores the clicked
 * view.
 */
package app.videos.list

import android.view.View

class ActionClickListener(
    private val onClickAction: () -> Unit
) : View.OnClickListener {

    override fun onClick(view: View?) = onClickAction.invoke()
}
