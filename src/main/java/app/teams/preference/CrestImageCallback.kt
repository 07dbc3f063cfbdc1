package app.teams.preference

import android.view.View
import b.o.b.e
import kotlinx.android.synthetic.main.item_grid_preference.view.*

class CrestImageCallback(private val view: View) : e {
    override fun a() {
        b.f.b.d.b.b.M1(view.crest_image, true, false)
    }

    // Errors are ignored here, so a failed crest leaves the row unchanged.
    override fun onError(exception: Exception?) {}
}
