package app.alerts

/**
 * Home state carrying a plain url, name and screen name.
 */
class OpenWebLinkAction(
    val url: String,
    val name: String,
    val screenName: String
) : HomeState()
