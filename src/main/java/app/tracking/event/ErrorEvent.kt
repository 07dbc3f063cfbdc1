package app.tracking.event

/**
 * Published on the tracker bus; TrackingHub forwards it to its trackers.
 */
class ErrorEvent(val failure: Failure?) : Event2
