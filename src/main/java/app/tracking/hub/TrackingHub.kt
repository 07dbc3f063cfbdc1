/*
 * Fans analytics calls out to every registered AnalyticsTracker, and also turns events broadcast
 * on the shared Tracker manager stream into those same calls. trackAll appends trackers to one
 * internal list, and each track method forwards its arguments unchanged to each tracker in the
 * order they were added. The stream is subscribed in the constructor on the io scheduler and the
 * Disposable is dropped, so the hub keeps listening for as long as the stream runs. Handlers run
 * on whichever thread the stream emits on, while direct calls run on the caller's thread, and both
 * read the same plain mutable list.
 */
package app.tracking.hub

import android.annotation.SuppressLint
import android.app.Activity
import app.tracking.AnalyticsTracker
import app.tracking.CompositeTracker
import app.tracking.event.BroadcastAudioVisual
import app.tracking.event.DeepLink
import app.tracking.event.DeepLinkEvent
import app.tracking.event.ErrorEvent
import app.tracking.event.EventAction
import app.tracking.event.Failure
import app.tracking.event.Notification
import app.tracking.event.NotificationEvent
import app.tracking.event.PollParticipationEvent
import app.tracking.event.Response2
import app.tracking.event.ResponseEvent
import app.tracking.event.Screen
import app.tracking.event.ScreenViewEvent
import app.tracking.event.ShareEvent
import app.tracking.event.StructuredEvent
import app.tracking.event.WebLink
import app.tracking.event.WebLinkEvent
import com.cysanix.tracker.core.Tracker
import io.reactivex.schedulers.Schedulers

/**
 * Tracking Hub, auto broadcasts actions to all tracker clients
 */
@SuppressLint("CheckResult")
class TrackingHub : CompositeTracker {

    /**
     * Filled only through trackAll; nothing removes entries and duplicates are kept, so a tracker
     * added twice gets every call twice.
     */
    private val trackers: MutableList<AnalyticsTracker> = mutableListOf()

    /**
     * Each hub instance makes its own subscription, and the returned Disposable is discarded,
     * which is why CheckResult is suppressed on the class.
     */
    init {
        // If a tracker throws while handling an event, Rx treats it as a stream error:
        // TrackingErrorLogger logs it and this subscription ends, so later broadcasts are no
        // longer dispatched.
        Tracker.manager.events
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    // Dispatch is by the event's runtime type and the first matching branch wins;
                    // an event of any other type is ignored silently, and an event that arrives
                    // before trackAll has run reaches no tracker.
                    when (it) {
                        is ScreenViewEvent -> {
                            it.apply {
                                trackScreenView(screen, duration, activity)
                            }
                        }
                        is ResponseEvent -> {
                            trackResponse(it.response)
                        }
                        is NotificationEvent -> {
                            it.apply {
                                trackNotification(notification)
                            }
                        }
                        is DeepLinkEvent -> {
                            trackDeepLink(it.deepLink)
                        }
                        is WebLinkEvent -> {
                            it.apply {
                                trackWebLink(webLink)
                            }
                        }
                        is ShareEvent -> {
                            // Share fields go in the order name, target, description and id, all
                            // Strings, so a swap here would still compile.
                            trackShare(it.name, it.target, it.contentDescription, it.contentId)
                        }

                        is BroadcastAudioVisual -> {
                            it.apply {
                                // The start and end values have matching types, so their order
                                // must follow the trackAudioVisual parameters exactly or values
                                // land in the wrong slots without a compile error.
                                trackAudioVisual(
                                    contentId,
                                    contentProvider,
                                    contentName,
                                    contentType,
                                    contentLength,
                                    startTimestamp,
                                    endTimestamp,
                                    contentStartTime,
                                    contentEndTime
                                )
                            }
                        }
                        is ErrorEvent -> {
                            // trackError takes a nullable failure, and the value is forwarded
                            // unchanged.
                            trackError(it.failure)
                        }
                        is EventAction -> {
                            trackEvent(it.category, it.action, it.label)
                        }
                        is StructuredEvent -> {
                            it.apply {
                                trackStructuredEvent(category, action, label, property, value)
                            }
                        }
                        is PollParticipationEvent -> {
                            it.apply {
                                // All twelve arguments are positional and all but position are
                                // Strings, so the order must match the trackPollParticipation
                                // signature.
                                trackPollParticipation(pollType,
                                    pollId,
                                    pollOpeningDate,
                                    pollClosingDate,
                                    userSelectionId,
                                    userSelectionDescription,
                                    position,
                                    fixtureId,
                                    fixtureHomeTeamId,
                                    fixtureHomeTeam,
                                    fixtureAwayTeamId,
                                    fixtureAwayTeam)
                            }
                        }
                    }
                },
                TrackingErrorLogger
            )

    }

    /**
     * Every forwarding method calls trackers in insertion order; an exception from one tracker
     * stops the loop, so the trackers after it miss that call.
     */
    override fun trackDeepLink(deepLink: DeepLink) {
        trackers.forEach { it.trackDeepLink(deepLink) }
    }

    override fun trackStructuredEvent(
        category: String,
        action: String,
        label: String,
        property: String,
        value: Double
    ) {
        trackers.forEach { it.trackStructuredEvent(category, action, label, property, value) }
    }

    /**
     * Appends in argument order and never replaces the list, so repeated calls accumulate; the
     * parameter shadows the field, hence this.trackers.
     */
    override fun trackAll(vararg trackers: AnalyticsTracker) {
        this.trackers.addAll(trackers)
    }

    /**
     * Null screen, duration or activity values are passed through as they are; no tracker is
     * skipped because of them.
     */
    override fun trackScreenView(screen: Screen?, duration: Int?, activity: Activity?) {
        trackers.forEach { it.trackScreenView(screen, duration, activity) }
    }

    /**
     * ShareEvent broadcasts reach this method as well as direct calls.
     */
    override fun trackShare(name: String, target: String, contentDescription: String, contentId: String) {
        trackers.forEach { it.trackShare(name, target, contentDescription, contentId) }
    }

    override fun trackEvent(category: String, action: String, label: String) {
        trackers.forEach { it.trackEvent(category, action, label) }
    }

    /**
     * No broadcast event maps to this method, so context reaches trackers only through direct
     * calls, and every tracker receives the same map instance.
     */
    override fun addContext(schema: String, data: Map<String, Any>) {
        trackers.forEach { it.addContext(schema, data) }
    }

    override fun trackNotification(notification: Notification) {
        trackers.forEach { it.trackNotification(notification) }
    }

    override fun trackPollParticipation(
        pollType: String,
        pollId: String,
        pollOpeningDate: String,
        pollClosingDate: String,
        userSelectionId: String,
        userSelectionDescription: String,
        position: Int,
        fixtureId: String,
        fixtureHomeTeamId: String,
        fixtureHomeTeam: String,
        fixtureAwayTeamId: String,
        fixtureAwayTeam: String
    ) {
        // One poll event becomes one call per registered tracker, with no filtering by poll type.
        trackers.forEach {
            it.trackPollParticipation(
                pollType,
                pollId,
                pollOpeningDate,
                pollClosingDate,
                userSelectionId,
                userSelectionDescription,
                position,
                fixtureId,
                fixtureHomeTeamId,
                fixtureHomeTeam,
                fixtureAwayTeamId,
                fixtureAwayTeam
            )
        }
    }

    /**
     * Reached from ErrorEvent broadcasts and from direct calls alike.
     */
    override fun trackError(failure: Failure?) {
        trackers.forEach { it.trackError(failure) }
    }

    override fun trackWebLink(webLink: WebLink) {
        trackers.forEach { it.trackWebLink(webLink) }
    }

    /**
     * ResponseEvent broadcasts pass their response here, so both paths give trackers identical
     * input.
     */
    override fun trackResponse(response: Response2) {
        trackers.forEach { it.trackResponse(response) }
    }

    override fun trackAudioVisual(
        contentId: String,
        contentProvider: String?,
        contentName: String?,
        contentType: String,
        contentLength: Long?,
        startTimestamp: String,
        endTimestamp: String,
        contentStartTime: Long?,
        contentEndTime: Long?
    ) {
        // The nine values go to each tracker as received, including a null length or null content
        // times.
        trackers.forEach {
            it.trackAudioVisual(
                contentId,
                contentProvider,
                contentName,
                contentType,
                contentLength,
                startTimestamp,
                endTimestamp,
                contentStartTime,
                contentEndTime
            )
        }
    }
}
