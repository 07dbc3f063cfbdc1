/*
 * Turns MediaPlayer buffering updates into "bufferedUpdate" events on the display component's
 * emitter, carrying the reported percentage.
 */
package display.listeners;

import android.media.MediaPlayer;

import com.brightcove.player.display.VideoDisplayComponent;

import java.util.HashMap;

public final class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {
    public final VideoDisplayComponent display;

    public BufferingUpdateListener(VideoDisplayComponent videoDisplayComponent) {
        this.display = videoDisplayComponent;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percentComplete) {
        // A fresh map is built on each callback, so no two events share a properties map; for
        // example, an update of 40 emits percentComplete=40.
        HashMap<String, Object> eventProperties = new HashMap<>();
        eventProperties.put("percentComplete", Integer.valueOf(percentComplete));
        display.eventEmitter.emit("bufferedUpdate", eventProperties);
    }
}
