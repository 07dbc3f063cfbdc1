/*
 * One shared NavigationAction instance with no data, matched by identity.
 */
package app.alerts

object OfflineState: NavigationAction()
