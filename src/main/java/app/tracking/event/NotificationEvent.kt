/*
 * Wraps a Notification so it can be published as an Event2.
 */
package app.tracking.event

class NotificationEvent(var notification: Notification): Event2 {

}
