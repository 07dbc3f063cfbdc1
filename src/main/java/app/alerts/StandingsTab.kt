/*
 * Singleton NavigationAction, so it can be posted on NavigationEventBus as an event.
 */
package app.alerts

object StandingsTab : NavigationAction()
