package app.tracking.event

/**
 * Class used to wrap deep link data.
 */
open class DeepLink {
}
