package app.tracking.event

/**
 * Class used to wrap web link data.
 */
open class WebLink(var screen: Screen, var url: String) {
}
