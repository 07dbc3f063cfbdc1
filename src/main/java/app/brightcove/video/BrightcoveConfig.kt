/*
 * Global holder for credentials and the repository; credentials must be assigned before the
 * repository is first read, since the lazy block reads it once.
 */
package app.brightcove.video

object BrightcoveConfig {

    lateinit var credentials: BrightcoveCredentials

    var initialized = false

    val repository: VideoRepository by lazy {
        BrightcoveVideoRepository(
            credentials = credentials
        )
    }
}
