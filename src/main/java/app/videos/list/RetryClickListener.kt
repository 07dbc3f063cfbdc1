/*
 * On tap, refreshes the fragment's view model using the fragment's stored clientId and config.
 */
package app.videos.list

import android.view.View

class RetryClickListener(val videoFragment: VideosListFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        videoFragment.getViewModel().refresh(videoFragment.clientId, videoFragment.config)
    }
}
