package app.tracking.event

/**
 * Class used to wrap notification data.
 */
open class Notification(
        var id: String,
        var title: String,
        var body: String,
        var launchUrl: String?
) {

}
