/*
 * Event listener that hides the given show-hide controller whenever it receives an event, whatever
 * the event's type or properties.
 */
package app.player.controls;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.mediacontroller.BrightcoveShowHideController;

public final class HideShowHideListener implements EventListener {

    public final BrightcoveShowHideController controller;

    @Override
    public void processEvent(Event event) {
        controller.hide();
    }

    public HideShowHideListener(BrightcoveShowHideController controller) {
        this.controller = controller;
    }
}
