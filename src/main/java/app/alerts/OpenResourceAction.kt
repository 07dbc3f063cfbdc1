package app.alerts

import app.core.StringResource

/**
 * Home state carrying resource-backed url and name, plus the screen name.
 */
class OpenResourceAction(
    val url: StringResource,
    val name: StringResource,
    val screenName: String
) : HomeState()
