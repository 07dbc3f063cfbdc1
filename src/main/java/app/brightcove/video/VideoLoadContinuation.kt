/*
 * Loads one video through the shared repository and publishes the result to the view model as a
 * one-shot Event. The result is Loaded on success or Failed carrying whatever was thrown. run must
 * be called from a main-thread coroutine, since LiveData value assignment is allowed only there.
 */
package app.brightcove.video

import app.core.event.Event
import com.brightcove.player.event.EventEmitter

class VideoLoadContinuation(
    private val videoId: String,
    private val emitter: EventEmitter,
    private val viewModel: VideoViewModel
) {
    suspend fun run(){
        try {
            val video = BrightcoveConfig.repository
                .loadVideo(
                    videoId,
                    emitter
                )
            viewModel.mutableVideoState.value = Event(VideoViewModel.VideoEvent.Loaded(video))
        } catch (throwable: Throwable){
            viewModel.mutableVideoState.value = Event(VideoViewModel.VideoEvent.Failed(throwable))
        }
    }
}
