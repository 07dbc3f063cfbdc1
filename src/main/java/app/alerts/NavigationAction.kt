/*
 * Sealed NavigationEvent subtype that HomeTab and StandingsTab extend as singleton actions.
 */
package app.alerts

sealed class NavigationAction : NavigationEvent()
