/*
 * Carries video load results from VideoLoadContinuation to the activity, each wrapped in an Event.
 * videoState exposes the same LiveData read-only.
 */
package app.brightcove.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.event.Event
import com.brightcove.player.model.Video

class VideoViewModel: ViewModel() {
    /**
     * Being sealed, a `when` over Loaded and Failed is exhaustive.
     */
    sealed class VideoEvent {
        class Loaded(val video: Video): VideoEvent()
        class Failed(val error: Throwable): VideoEvent()
    }

    val mutableVideoState: MutableLiveData<Event<VideoEvent>> = MutableLiveData()

    val videoState: LiveData<Event<VideoEvent>> = mutableVideoState
}
