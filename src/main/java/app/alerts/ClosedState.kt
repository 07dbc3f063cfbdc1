/*
 * HomeState singleton that carries no data of its own.
 */
package app.alerts

object ClosedState : HomeState()
