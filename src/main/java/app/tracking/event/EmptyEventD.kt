/*
 * Dataless Event2; publishing it conveys nothing beyond its class.
 */
package app.tracking.event

class EmptyEventD: Event2 {

}
