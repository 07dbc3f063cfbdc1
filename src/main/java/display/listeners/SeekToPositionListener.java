/*
 * Event listener that, on any event, seeks the display component to a position captured at
 * construction. It reaches that component through the enclosing seek listener.
 */
package display.listeners;

import com.brightcove.player.display.ExoPlayerVideoDisplayComponent$ExoPlayerOnSeekListener$1;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;

public final class SeekToPositionListener implements EventListener {
    public final ExoPlayerVideoDisplayComponent$ExoPlayerOnSeekListener$1 outer;
    public final int position;

    public SeekToPositionListener(ExoPlayerVideoDisplayComponent$ExoPlayerOnSeekListener$1 exoPlayerOnSeekListener, int position) {
        outer = exoPlayerOnSeekListener;
        this.position = position;
    }

    @Override
    public void processEvent(Event event) {
        // this$1 is the enclosing seek listener and this$0 is its display component; the seek uses
        // the stored position, not one read from the event.
        outer.this$1.this$0.seekTo(position);
    }
}
