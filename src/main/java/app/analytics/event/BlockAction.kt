/*
 * Lists the video playback, poll sharing and article or poll navigation actions as enum constants,
 * with an empty companion object.
 */
package app.analytics.event

enum class BlockAction {
    YOUTUBE_VIDEO_PLAYBACK,
    STREAM_VIDEO_PLAYBACK,
    NEULION_VIDEO_PLAYBACK,
    BRIGHTCOVE_VIDEO_PLAYBACK,
    MEDIA_VIDEO_PLAYBACK,
    SHARE_POLL,
    ARTICLE_NAVIGATION,
    POLL_DIALOG_NAVIGATION,
    POLL_LINK_NAVIGATION;

    companion object
}
