package app.alerts

/**
 * Navigation action object with no data, named for skipping consent.
 */
object SkipConsentAction : NavigationAction()
