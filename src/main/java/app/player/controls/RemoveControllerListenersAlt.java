/*
 * Event listener that, on any event it is handed, has the captured media controller remove its
 * listeners; it reads nothing from the event and keeps no other state.
 */
package app.player.controls;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;

public final class RemoveControllerListenersAlt implements EventListener {

    public final BrightcoveMediaController controller;

    @Override
    public void processEvent(Event event) {
        controller.removeListeners();
    }

    public RemoveControllerListenersAlt(BrightcoveMediaController controller) {
        this.controller = controller;
    }
}
