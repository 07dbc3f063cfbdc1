package app.bridge.extensions

/**
 * The Bridge services take the auth token as an "Authorization: Bearer <token>" header.
 */
fun String.withBearerPrefix(): String = "Bearer $this"
