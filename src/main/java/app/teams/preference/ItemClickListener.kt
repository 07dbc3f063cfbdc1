/*
 * Forwards each click on a view to the supplied no-argument action.
 */
package app.teams.preference

import android.view.View

class ItemClickListener(
    selected: Boolean, item: TeamPreferenceItem,
    private val onClickAction: () -> Unit
) : View.OnClickListener {
    override fun onClick(view: View?) {
        onClickAction()
    }
}
