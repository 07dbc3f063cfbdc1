/*
 * Runnable that makes the activity's player view request a new layout pass and then redraw itself.
 */
package app.brightcove.video

import com.cysanix.video2.brightcove.BrightcoveVideoActivity

class LayoutRefresher(private val activity: BrightcoveVideoActivity): Runnable{
    override fun run() {
        activity.binding.playerView.apply {
            requestLayout()
            invalidate()
        }
    }
}
