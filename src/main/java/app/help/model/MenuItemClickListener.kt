/*
 * Runs the given action each time its view is clicked, ignoring which view was clicked.
 */
package app.help.model

import android.view.View
import app.core.StringResource

class MenuItemClickListener(
        item: String?,
        itemRes: StringResource?,
        endIcon: Int,
        private val action: () -> Unit
) : View.OnClickListener {

    override fun onClick(v: View?) {
        action()
    }
}
