/*
 * Shows the plugin's cast controls on controlBarCreated, for a REMOTE location that
 * handlePlaybackLocation received before the control bar existed.
 */
package cast.plugin;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;

public final class ControlBarReadyListener implements EventListener {
    public final CastPlugin plugin;

    public ControlBarReadyListener(CastPlugin plugin) {
        this.plugin = plugin;
    }

    @Override public void processEvent(Event event) {
        this.plugin.castController.setCastControlsVisible(true);
    }
}
