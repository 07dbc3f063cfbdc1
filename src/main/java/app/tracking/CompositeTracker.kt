/*
 * Tracker type that also takes further trackers through trackAll.
 */
package app.tracking

interface CompositeTracker : AnalyticsTracker {
    fun trackAll(vararg trackers: AnalyticsTracker)
}
