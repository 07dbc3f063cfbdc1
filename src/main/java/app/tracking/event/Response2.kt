package app.tracking.event

/**
 * Class used to wrap response.
 */
open class Response2 {
}
