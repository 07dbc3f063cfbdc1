package app.tracking.event

/**
 * Published on the tracker bus; TrackingHub forwards it to its trackers.
 */
class EventAction(val category: String, val action: String, val label: String) : Event2
