/*
 * Pauses the stored ExoAdPlayer's ad each time any event arrives; the event argument is ignored
 * and the player is fixed at construction.
 */
package ads.events;

import com.brightcove.player.ads.ExoAdPlayer;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;

public final class PauseAdListener implements EventListener {
    public final ExoAdPlayer player;

    public PauseAdListener(ExoAdPlayer adPlayer) {
        player = adPlayer;
    }

    @Override
    public void processEvent(Event event) {
        player.pauseAd();
    }
}
