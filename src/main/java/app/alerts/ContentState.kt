/*
 * Declares one shared NavigationAction instance that carries no data.
 */
package app.alerts

object ContentState: NavigationAction()
