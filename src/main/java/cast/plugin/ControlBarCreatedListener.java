/*
 * Sets the plugin's controlBarReady flag when controlBarCreated fires, so later REMOTE locations
 * show the cast controls immediately.
 */
package cast.plugin;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;

public final class ControlBarCreatedListener implements EventListener {
    public final CastPlugin plugin;

    public ControlBarCreatedListener(CastPlugin plugin) {
        this.plugin = plugin;
    }

    @Override public void processEvent(Event event) {
        this.plugin.controlBarReady = true;
    }
}
