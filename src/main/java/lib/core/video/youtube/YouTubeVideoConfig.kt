package lib.core.video.youtube

/**
 * The YouTube Android Player API key YouTubeVideoActivity initializes its player with; set by the Application.
 */
object YouTubeVideoConfig {
    /**
     * Empty until set; it must be set before the player activity initialises its player.
     */
    var apiKey: String = ""
}
