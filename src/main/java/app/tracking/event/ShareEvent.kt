package app.tracking.event

/**
 * Published on the tracker bus; TrackingHub forwards it to its trackers.
 */
class ShareEvent(val name: String, val target: String, val contentDescription: String, val contentId: String) : Event2
