/*
 * HomeState singleton with no fields, used as a plain marker.
 */
package app.alerts

object ErrorState2 : HomeState()
