package app.alerts

/**
 * Sealed NavigationEvent subtype; its subclasses are the fixed set of home states.
 */
sealed class HomeState: NavigationEvent()
