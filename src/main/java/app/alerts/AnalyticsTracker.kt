/*
 * Sends analytics to two sinks: trackEvent publishes a StructuredEvent through Tracker.manager,
 * and trackScreenView publishes a ScreenViewEvent there and also reports the screen to the
 * injected FdpEventTracker.
 */
package app.alerts

import app.tracking.event.Screen
import app.tracking.event.ScreenViewEvent
import app.tracking.event.StructuredEvent
import androidx.fragment.app.FragmentActivity
import com.cysanix.tracker.core.Tracker
import com.pl.library.fdp.core.events.FdpEventTracker

class AnalyticsTracker(val eventTracker: FdpEventTracker) {
    fun trackEvent(
            category: String,
            action: String,
            label: String,
            property: String,
            eventValue: Double
    ) {
        Tracker.manager.publish(
                StructuredEvent(
                        category, action, label, property, eventValue
                )
        )
    }

    fun trackScreenView(
            screenName: String,
            activity: FragmentActivity?,
            screenType: String? = null,
            sectionName: String? = null
    ) {
        Tracker.manager.publish(
                ScreenViewEvent(
                        Screen(screenName, screenType, sectionName),
                        activity = activity
                )
        )
        // Only the screen name reaches this tracker, with an empty attribute map; screenType,
        // sectionName and the activity go only to the published ScreenViewEvent.
        eventTracker.trackScreenView(screenName, emptyMap())
    }
}
