/*
 * One shared HomeState instance with no data, matched by identity.
 */
package app.alerts

object ErrorState: HomeState()
