package app.alerts

/**
 * Home state with no data, naming the sign-in action.
 */
object OpenSignInAction : HomeState()
