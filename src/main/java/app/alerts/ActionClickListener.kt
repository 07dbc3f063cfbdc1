/*
 * Runs the supplied action each time the view it is attached to is clicked.
 */
package app.alerts

import android.view.View

class ActionClickListener(label: String, private val action: () -> Unit): View.OnClickListener {
    override fun onClick(view: View) {
        action.invoke()
    }
}
