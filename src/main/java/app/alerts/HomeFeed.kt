/*
 * Singleton HomeState value; being an object, it is compared by identity.
 */
package app.alerts

object HomeFeed : HomeState()
