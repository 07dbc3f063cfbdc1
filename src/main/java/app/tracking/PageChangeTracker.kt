/*
 * Publishes a screen view for the page being left each time a ViewPager page is selected, using
 * the shared ScreenSession.
 */
package app.tracking

import androidx.viewpager.widget.ViewPager
import app.tracking.event.ScreenViewEvent
import com.cysanix.tracker.core.Tracker

/**
 * Page change listener responsible for publishing screen view events
 * when a page is swiped
 */
class PageChangeTracker(val session: ScreenSession): ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        
    }

    override fun onPageSelected(position: Int) {
        val endTime = System.currentTimeMillis()
        val duration = (endTime - session.startTime).toInt()

        // The event reports the old index; resetting startTime and index afterwards makes the next
        // selection measure from now.
        Tracker.manager.publish(ScreenViewEvent(session.screens[session.index], duration, session.activity))

        session.startTime = endTime
        session.index = position
    }

}
