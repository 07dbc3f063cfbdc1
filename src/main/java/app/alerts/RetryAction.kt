package app.alerts

/**
 * Navigation action object with no data, named for retrying.
 */
object RetryAction : NavigationAction()
