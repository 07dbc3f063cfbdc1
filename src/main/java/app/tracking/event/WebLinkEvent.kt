/*
 * Wraps a WebLink so it can be published as an Event2.
 */
package app.tracking.event

class WebLinkEvent(var webLink: WebLink): Event2 {

}
