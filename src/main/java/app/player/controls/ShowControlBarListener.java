/*
 * Event listener that shows the media controller given to its constructor on every event it
 * receives, ignoring the event's contents.
 */
package app.player.controls;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;

public final class ShowControlBarListener implements EventListener {

    public final BrightcoveMediaController controller;

    @Override
    public void processEvent(Event event) {
        controller.show();
    }

    public ShowControlBarListener(BrightcoveMediaController controller) {
        this.controller = controller;
    }
}
