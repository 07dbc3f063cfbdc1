/*
 * Calls playAd on the ExoAdPlayer given at construction whenever any event arrives; the event's
 * type and properties are not read.
 */
package ads.events;

import com.brightcove.player.ads.ExoAdPlayer;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;

public final class PlayAdListener implements EventListener {
    public final ExoAdPlayer player;

    public PlayAdListener(ExoAdPlayer adPlayer) {
        player = adPlayer;
    }

    @Override
    public void processEvent(Event event) {
        player.playAd();
    }
}
