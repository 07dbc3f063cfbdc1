/*
 * Fetches a Brightcove video by id by turning the callback-based Catalog into a suspend function.
 * loadVideo switches to the IO dispatcher, builds a Catalog from the account id and policy key,
 * then suspends until VideoLoadCallback resumes it. Errors with a CLIENT_GEO subcode become
 * GeoBlockedException; all others become GenericVideoException.
 */
package app.brightcove.video

import app.core.CoroutineDispatchers
import com.brightcove.player.edge.Catalog
import com.brightcove.player.edge.CatalogError
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.event.EventEmitter
import com.brightcove.player.model.Video
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.withContext

class BrightcoveVideoRepository (
    private val credentials: BrightcoveCredentials,
    private val dispatchers: CoroutineDispatchers = CoroutineDispatchers()
): VideoRepository {
    private class VideoLoadCallback(
        private val continuation: Continuation<Video>
    ): VideoListener() {
        override fun onVideo(video: Video) {
            // A continuation may be resumed only once; a second resume throws
            // IllegalStateException.
            continuation.resume(video)
        }

        override fun onError(errors: List<CatalogError>) {
            super.onError(errors)

            if (errors.isEmpty()) {
                // An empty error list still has to resume the caller, or the coroutine would stay
                // suspended.
                continuation.resumeWithException(GenericVideoException)
            } else {
                // Every error is scanned, so a geo error anywhere in the list wins; for example,
                // [OTHER, CLIENT_GEO] yields GeoBlockedException.
                var geoError: Throwable = GenericVideoException

                // Any error with the geo subcode means the video is blocked in this region
                errors.forEach { error ->
                    if (error.catalogErrorSubcode == "CLIENT_GEO") {
                        geoError = GeoBlockedException
                    }
                }
                continuation.resumeWithException(geoError)
            }
        }
    }

    override suspend fun loadVideo(videoId: String, eventEmitter: EventEmitter): Video {
        return withContext(dispatchers.io){
            // A new Catalog is built on each call, bound to the caller's emitter.
            val catalog = Catalog.Builder(eventEmitter, credentials.accountId)
                .setPolicy(credentials.policyKey)
                .build()

            suspendCoroutine<Video> { continuation ->
                catalog.findVideoByID(videoId, VideoLoadCallback(continuation))
            }
        }
    }
}
