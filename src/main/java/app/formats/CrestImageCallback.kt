/*
 * Picasso callback that shows the crest image view once its image loads; on error, visibility
 * stays as it was.
 */
package app.formats

import android.view.View
import app.ui.utils.ViewUtils
import com.squareup.picasso.Callback
import kotlinx.android.synthetic.main.item_grid_preference.view.*

class CrestImageCallback(val view: View) : Callback {
    override fun onSuccess() {
        ViewUtils.setVisible(view.crest_image, true, false)
    }

    override fun onError(e: Exception?) {}
}
