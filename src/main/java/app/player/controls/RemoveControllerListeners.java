/*
 * Event listener that calls removeListeners on the media controller given at construction each
 * time an event arrives; the event itself is not inspected.
 */
package app.player.controls;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;

public final class RemoveControllerListeners implements EventListener {

    public final BrightcoveMediaController controller;

    @Override
    public void processEvent(Event event) {
        controller.removeListeners();
    }

    public RemoveControllerListeners(BrightcoveMediaController controller) {
        this.controller = controller;
    }
}
