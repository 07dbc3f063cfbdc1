/*
 * Event listener that starts ad playback on its stored ExoAdPlayer for every event it receives,
 * without reading the event itself.
 */
package ads.events;

import com.brightcove.player.ads.ExoAdPlayer;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;

public final class PlayAdHandler implements EventListener {
    public final ExoAdPlayer player;

    public PlayAdHandler(ExoAdPlayer player) {
        this.player = player;
    }

    @Override
    public void processEvent(Event event) {
        player.playAd();
    }
}
