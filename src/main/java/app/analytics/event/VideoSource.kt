/*
 * Enumerates five video sources as plain enum constants with no other members.
 */
package app.analytics.event

enum class VideoSource {
    YOUTUBE,
    STREAM,
    NEULION,
    BRIGHTCOVE,
    MEDIA
}
