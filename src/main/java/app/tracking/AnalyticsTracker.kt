/*
 * Declares the tracking calls an analytics backend must accept, from structured events and screen
 * views to shares, notifications, polls, web links and audio/visual usage.
 * SnowplowAnalyticsTracker implements every call, and CompositeTracker extends the interface with
 * trackAll. Callers pass plain values or wrapper types from app.tracking.event, and each backend
 * decides how to encode them.
 */
package app.tracking

import android.app.Activity
import app.tracking.event.DeepLink
import app.tracking.event.Failure
import app.tracking.event.Notification
import app.tracking.event.Response2
import app.tracking.event.Screen
import app.tracking.event.WebLink

/**
 * Interface to standardise tracking events
 */
interface AnalyticsTracker {
    fun trackDeepLink(deepLink: DeepLink)
    fun trackStructuredEvent(
        category: String,
        action: String,
        label: String,
        property: String,
        value: Double)
    /**
     * All three arguments may be null; in SnowplowAnalyticsTracker the duration applies to the
     * screen from the previous call, and the new screen is only stored.
     */
    fun trackScreenView(screen: Screen?, duration: Int?, activity: Activity?)
    fun trackShare(name: String, target: String, contentDescription: String, contentId: String)
    fun trackEvent(category: String, action: String, label: String)
    /**
     * In SnowplowAnalyticsTracker a context whose schema is already registered is ignored.
     */
    fun addContext(schema: String, data: Map<String, Any>)
    fun trackNotification(notification: Notification)
    fun trackPollParticipation(
        pollType: String,
        pollId: String,
        pollOpeningDate: String,
        pollClosingDate: String,
        userSelectionId: String,
        userSelectionDescription: String,
        currentSelectionPercentage: Int,
        fixtureId: String,
        fixtureHomeTeamId: String,
        fixtureHomeTeam: String,
        fixtureAwayTeamId: String,
        fixtureAwayTeam: String
    )
    fun trackError(failure: Failure?)
    fun trackWebLink(webLink: WebLink)
    fun trackResponse(response: Response2)
    fun trackAudioVisual(contentId: String,
                        contentProvider: String?,
                        contentName: String?,
                        contentType: String,
                        contentLength: Long?,
                        startTimestamp: String,
                        endTimestamp: String,
                        contentStartTime: Long?,
                        contentEndTime: Long?)
}
