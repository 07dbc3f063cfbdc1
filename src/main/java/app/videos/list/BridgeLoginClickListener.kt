/*
 * On tap, asks the fragment's view model to load videos, passing the bridge client ID string
 * resource.
 */
package app.videos.list

import android.view.View
import com.dalrelia.EcbCricket.R

class BridgeLoginClickListener(private val fragment: VideosFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.getViewModel().loadVideos(fragment.getString(R.string.bridge_client_id))
    }
}
