package app.tracking.event

/**
 * Audio/Visual broadcast event
 */
data class BroadcastAudioVisual(
        val contentId: String,
        val contentProvider: String?,
        val contentName: String?,
        val contentType: String,
        val contentLength: Long?,
        val startTimestamp: String,
        val endTimestamp: String,
        val contentStartTime: Long?,
        val contentEndTime: Long?
): Event2
