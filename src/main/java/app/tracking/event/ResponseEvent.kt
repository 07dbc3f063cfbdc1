package app.tracking.event

/**
 * Published on the tracker bus; TrackingHub forwards it to its trackers.
 */
class ResponseEvent(val response: Response2) : Event2
