/*
 * Sends AnalyticsTracker calls to a Snowplow collector at uri. The constructor builds an HTTPS
 * emitter that reports to EmitterCallback, a subject that carries installationId as user id, and
 * the Snowplow tracker. Every track method goes through the nullable tracker, so when the tracker
 * was not built, nothing is sent. Most methods turn their arguments into a SelfDescribingJson
 * under a fixed schema and attach the shared customContexts list that addContext maintains.
 * trackScreenView keeps the last screen in currentScreen and reports it on the following call.
 */
package app.tracking.snowplow

import android.app.Activity
import android.content.Context
import android.provider.Settings
import app.tracking.AnalyticsTracker
import app.tracking.event.DeepLink
import app.tracking.event.Failure
import app.tracking.event.Notification
import app.tracking.event.Response2
import app.tracking.event.Screen
import app.tracking.event.WebLink
import com.snowplowanalytics.snowplow.tracker.Emitter
import com.snowplowanalytics.snowplow.tracker.Subject
import com.snowplowanalytics.snowplow.tracker.Tracker
import com.snowplowanalytics.snowplow.tracker.emitter.RequestSecurity
import com.snowplowanalytics.snowplow.tracker.events.SelfDescribing
import com.snowplowanalytics.snowplow.tracker.events.Structured
import com.snowplowanalytics.snowplow.tracker.payload.SelfDescribingJson
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

class SnowplowAnalyticsTracker(
        context: Context,
        val uri: String,
        val appId: String? = null,
        val customContexts: MutableList<SelfDescribingJson> = mutableListOf(),
        val installationId: String): AnalyticsTracker {

    /**
     * Stays null when the test-lab setting is "true"; each tracker?.track call is then skipped.
     */
    var tracker: Tracker? = null
    var currentScreen: Screen? = null
    
    init {
        val emitter = Emitter.EmitterBuilder(uri, context)
                .callback(EmitterCallback())
                .security(RequestSecurity.HTTPS)
                .build()
        val subject = Subject.SubjectBuilder()
                .context(context)
                .build()
        subject.setUserId(installationId)

        // A missing setting reads as null, which differs from "true", so the tracker is built
        // whenever the setting is absent.
        if (Settings.System.getString(context.contentResolver, "firebase.test.lab") != "true") {
            // Uses appId, or the package name when appId is null, as the application id. It
            // enables session, geolocation and mobile contexts and lifecycle events.
            tracker = Tracker.TrackerBuilder(emitter, "Android", appId ?: context.packageName, context)
                    .sessionContext(true)
                    .geoLocationContext(true)
                    .mobileContext(true)
                    .lifecycleEvents(true)
                    .subject(subject)
                    .build()
        }
    }

    override fun trackDeepLink(deepLink: DeepLink) {
        // app.tracking.event.DeepLink carries no fields, so there is nothing to add to data or send.
        var data = mutableMapOf<String, Any>()
    }

    /**
     * Unlike trackEvent, this adds property and value but sends no customContexts.
     */
    override fun trackStructuredEvent(category: String, action: String, label: String, property: String, value: Double) {
        tracker?.track(Structured.builder()
                .category(category)
                .action(action)
                .label(label)
                .property(property)
                .value(value)
                .build())
    }

    /**
     * Reports currentScreen, not the screen argument. For example, a call with A sends nothing and
     * stores A; a later call with B and duration 3000 sends A with duration 3000 and then stores
     * B. A null screen means the next call sends nothing.
     */
    override fun trackScreenView(screen: Screen?, duration: Int?, activity: Activity?) {
        currentScreen?.let {
            // Without a caller duration, time is measured from the stored screen's startTime:
            // startTime 10000 and now 12500 give 2500.
            val timeOnScreen = duration ?: (System.currentTimeMillis() - it.startTime).toInt()
            val localTime = LocalDateTime.now(ZoneOffset.UTC)
            // The startTime field holds the UTC send time, formatted without an offset, not the
            // screen's own start.
            val startTime = DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(localTime)
            val viewData: MutableMap<String, Any> = mutableMapOf(
                    "name" to it.name,
                    "duration" to timeOnScreen,
                    "startTime" to startTime)
            // Optional keys are left out rather than sent with null values.
            it.contentId?.let { viewData.put("contentId", it) }
            it.contentDescription?.let { viewData.put("contentDescription", it) }
            val viewDataJson = SelfDescribingJson("iglu:com.cysanix/app_view_timings_context/jsonschema/4-0-0", viewData)

            tracker?.track(SelfDescribing.builder()
                    .eventData(viewDataJson)
                    .customContext(customContexts)
                    .build())
        }
        // Assigned after sending, so the event above describes the previous screen.
        currentScreen = screen
    }

    override fun trackShare(name: String, target: String, contentDescription: String, contentId: String) {
        val shareData = SelfDescribingJson("iglu:com.cysanix/share_context/jsonschema/1-0-0", mutableMapOf(
                "contentId" to contentId,
                "contentDescription" to contentDescription,
                "name" to name,
                "target" to target))
        tracker?.track(SelfDescribing.builder()
                .eventData(shareData)
                .customContext(customContexts)
                .build())
    }

    /**
     * Sends only category, action and label, plus the shared contexts.
     */
    override fun trackEvent(category: String, action: String, label: String) {
        tracker?.track(Structured.builder()
                .category(category)
                .action(action)
                .label(label)
                .customContext(customContexts)
                .build())
    }

    override fun addContext(schema: String, data: Map<String, Any>) {
        // Because the context is appended before deduplication, a schema already present keeps its
        // old data: contexts [S with a] plus addContext(S, b) end as [S with a].
        customContexts.add(SelfDescribingJson(schema, data))
        // Keep only the first context for each schema
        val set = hashSetOf<Any?>()
        val list = arrayListOf<SelfDescribingJson>()
        for (e in customContexts) {
            // e.map["schema"] is the schema stored in the self-describing JSON; HashSet.add
            // returns false for a repeat, so later duplicates are skipped.
            if (set.add(e.map["schema"])) {
                list.add(e)
            }
        }
        // Rewritten in place, so the list passed to the constructor sees the same change.
        customContexts.clear()
        customContexts.addAll(list)
    }

    override fun trackNotification(notification: Notification) {
        var notificationData: MutableMap<String, Any> = mutableMapOf(
                "notificationId" to notification.id,
                "title" to notification.title,
                "body" to notification.body)
        // launchUrl is sent only when it is non-null.
        notification.launchUrl?.let { notificationData.put("launchUrl", it) }
        val notificationDataJson = SelfDescribingJson("iglu:com.cysanix/push_notification_event_context/jsonschema/2-0-0", notificationData)
        tracker?.track(SelfDescribing.builder()
                .eventData(notificationDataJson)
                .customContext(customContexts)
                .build())
    }

    override fun trackPollParticipation(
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
    ) {
        // The percentage goes under the key currentUserSelectionPercentage; every value here is
        // required and non-null.
        var pollData: MutableMap<String, Any> = mutableMapOf(
                "pollType" to pollType,
                "pollId" to pollId,
                "pollOpeningDate" to pollOpeningDate,
                "pollClosingDate" to pollClosingDate,
                "fixtureId" to fixtureId,
                "fixtureHomeTeamId" to fixtureHomeTeamId,
                "fixtureHomeTeam" to fixtureHomeTeam,
                "fixtureAwayTeamId" to fixtureAwayTeamId,
                "fixtureAwayTeam" to fixtureAwayTeam,
                "userSelectionId" to userSelectionId,
                "userSelectionDescription" to userSelectionDescription,
                "currentUserSelectionPercentage" to currentSelectionPercentage
        )
        val pollDataJson = SelfDescribingJson("iglu:com.cysanix/poll_participation_context/jsonschema/1-0-0", pollData)

        tracker?.track(SelfDescribing.builder()
                .eventData(pollDataJson)
                .customContext(customContexts)
                .build())
    }

    override fun trackError(failure: Failure?) {
        // Failure carries no fields; nothing is sent (a throw here would end TrackingHub's subscription).
    }

    override fun trackWebLink(webLink: WebLink) {
        // Screen name and url are always sent; content id and description are sent only when set.
        var linkData: MutableMap<String, Any> = mutableMapOf(
                "name" to webLink.screen.name,
                "url" to webLink.url)
        webLink.screen.contentId?.let { linkData.put("contentId", it) }
        webLink.screen.contentDescription?.let { linkData.put("contentDescription", it) }

        val linkDataJson = SelfDescribingJson("iglu:com.cysanix/web_link_context/jsonschema/1-0-0", linkData)
        tracker?.track(SelfDescribing.builder()
                .eventData(linkDataJson)
                .customContext(customContexts)
                .build())
    }

    override fun trackResponse(response: Response2) {
        // Response2 carries no fields; nothing is sent.
    }

    override fun trackAudioVisual(contentId: String,
        contentProvider: String?,
        contentName: String?,
        contentType: String, 
        contentLength: Long?,
        startTimestamp: String,
        endTimestamp: String,
        contentStartTime: Long?,
        contentEndTime: Long?
    ) {
        // Lengths from 0 to 60*60*100 = 360000 inclusive pass. For example, 360000 stays, while -1
        // or 360001 become null.
        val filteredContentLength = if (contentLength != null && (contentLength >= 0 && contentLength <= 60 * 60 * 100)) {
        contentLength
        } else { null }
        // Unlike the other methods, this one puts nullable values into the map even when they are
        // null, under snake_case keys.
        val audioVisualData = SelfDescribingJson("iglu:com.cysanix/av_usage_context/jsonschema/1-0-0", mutableMapOf(
            "content_id" to contentId,
            "content_provider" to contentProvider,
            "content_name" to contentName,
            "content_type" to contentType,
            "content_length" to filteredContentLength,
            "start_timestamp" to startTimestamp,
            "end_timestamp" to endTimestamp,
            "content_start_time" to contentStartTime,
            "content_end_time" to contentEndTime))
        tracker?.track(SelfDescribing.builder()
            .eventData(audioVisualData)
            .customContext(customContexts)
            .build())
    }

    override fun toString(): String {
        // Shows only the collector URI.
        return "Snowplow EventsTracker - URI: " + uri
    }
}
