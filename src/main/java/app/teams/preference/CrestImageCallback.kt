/*
 * Picasso callback that reveals a row's crest image after a successful load; a failed load changes
 * nothing.
 */
package app.teams.preference

import android.view.View
import app.ui.utils.ViewUtils
import com.squareup.picasso.Callback
import kotlinx.android.synthetic.main.item_grid_preference.view.*

class CrestImageCallback(private val view: View) : Callback {
    override fun onSuccess() {
        ViewUtils.setVisible(view.crest_image, true, false)
    }

    override fun onError(exception: Exception?) {}
}
