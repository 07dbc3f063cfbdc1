/*
 * Contract for fetching a playable video by id: the call suspends until a video is returned or a
 * Throwable is thrown.
 */
package app.brightcove.video

import com.brightcove.player.event.EventEmitter
import com.brightcove.player.model.Video

interface VideoRepository {

    suspend fun loadVideo(videoId: String, eventEmitter: EventEmitter): Video
}
