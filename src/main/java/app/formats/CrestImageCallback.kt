package app.formats

import android.view.View
import app.ui.util.setVisibleAnimated
import com.squareup.picasso.Callback
import kotlinx.android.synthetic.main.item_grid_preference.view.*

class CrestImageCallback(val view: View) : Callback {
    // Only a successful load reveals crest_image. Errors leave it as it was.
    override fun onSuccess() {
        view.crest_image.setVisibleAnimated(true, false)
    }

    override fun onError(e: Exception?) {}
}
