// Stand-in for the Blaze SDK's analytics tracker (tracking.AnalyticsConfig), missing from the tree.
// The Blaze analytics backend can't be reached: tracked events are only kept in memory.
package tracking

import com.ixsafen.blazesdk.core.analytics.models.AnalyticsEvent

object AnalyticsConfig {
    var packageName: String? = null
    var versionName: String? = null
    var deviceType: String? = null
    var isSetUp = false
        private set
    val trackedEvents = mutableListOf<AnalyticsEvent>()

    fun setup() {
        isSetUp = true
    }

    fun trackEvent(event: AnalyticsEvent) {
        trackedEvents.add(event)
    }
}
