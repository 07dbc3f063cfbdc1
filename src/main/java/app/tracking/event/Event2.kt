/*
 * Member-less marker interface for every value EventBus can publish.
 */
package app.tracking.event

interface Event2 {

}
