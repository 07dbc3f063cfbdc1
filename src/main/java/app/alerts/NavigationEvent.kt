/*
 * Sealed base type of the events that NavigationEventBus carries.
 */
package app.alerts

sealed class NavigationEvent
