package app.tracking.event

/**
 * Class used to wrap failure data.
 */
open class Failure {
}
