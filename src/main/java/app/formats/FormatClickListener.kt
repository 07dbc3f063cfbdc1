/*
 * Click listener that runs the given action on every click, whichever view was clicked.
 */
package app.formats

import android.view.View

class FormatClickListener(
    selected: Boolean,
    item: FormatPreferenceItem,
    private val onClickAction: () -> Unit
) : View.OnClickListener {
    override fun onClick(v: View?) {
        onClickAction.invoke()
    }
}
