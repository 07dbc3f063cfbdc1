package app.tracking.event

/**
 * Published on the tracker bus; TrackingHub forwards it to its trackers.
 */
class DeepLinkEvent(val deepLink: DeepLink) : Event2
