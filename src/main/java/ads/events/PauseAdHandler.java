/*
 * Event listener that pauses the ad on its stored ExoAdPlayer for every event it receives, without
 * reading the event itself.
 */
package ads.events;

import com.brightcove.player.ads.ExoAdPlayer;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;

public final class PauseAdHandler implements EventListener {
    public final ExoAdPlayer player;

    public PauseAdHandler(ExoAdPlayer player) {
        this.player = player;
    }

    @Override
    public void processEvent(Event event) {
        player.pauseAd();
    }
}
