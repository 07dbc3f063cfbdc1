/*
 * Event listener that closes the audio tracks UI. It first has the options manager hide player
 * options through the controller's emitter, then hides the audio tracks menu.
 */
package player.menus;

import com.brightcove.player.controller.BrightcoveAudioTracksController;
import com.brightcove.player.controller.BrightcovePlayerOptionsManager;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;

public final class AudioTracksHideListener implements EventListener {
    public final BrightcoveAudioTracksController controller;

    public AudioTracksHideListener(BrightcoveAudioTracksController controller) {
        this.controller = controller;
    }

    @Override
    public void processEvent(Event event) {
        BrightcovePlayerOptionsManager.getInstance().hidePlayerOptions(controller.eventEmitter);
        // This runs after the options are hidden, and the event's contents are never read.
        controller.hideAudioTracksMenu();
    }
}
