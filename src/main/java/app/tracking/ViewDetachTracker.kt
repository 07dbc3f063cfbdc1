/*
 * When the view leaves its window, this publishes a screen view for the session's current screen,
 * timed since the session's startTime. The session is left unchanged.
 */
package app.tracking

import android.view.View
import app.tracking.event.ScreenViewEvent
import com.cysanix.tracker.core.Tracker

class ViewDetachTracker(val session: ScreenSession): View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {

    }

    override fun onViewDetachedFromWindow(v: View) {
        val duration = (System.currentTimeMillis() - session.startTime).toInt()

        Tracker.manager.publish(ScreenViewEvent(session.screens[session.index], duration, session.activity))
    }
}
