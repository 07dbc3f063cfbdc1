/*
 * Event listener that lays out the control bar of the controller reached via handler.this$0 for
 * the video just set. It reads whether the display is live and whether live DVR is usable, then
 * shows or hides the spacer, time, seek, rewind, live and end-time views to match.
 */
package app.player.controls;

import android.view.View;

import com.brightcove.player.R;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.mediacontroller.buttons.AbstractButtonController;

public final class DidSetVideoListener implements EventListener {

    public final BrightcoveMediaController.DidSetVideoHandler handler;

    @Override
    public void processEvent(Event event) {
        boolean isLive = handler.this$0.videoView.getVideoDisplay().isLive();
        // DVR counts only when the display has it and the controller's DVR setting is on; a live
        // stream with DVR but the setting off is laid out like plain live.
        boolean supportLiveDvr = handler.this$0.videoView.getVideoDisplay().hasDvr() &&
                handler.this$0.isDVRControllerEnabled;
        if (isLive && !supportLiveDvr) {
            handler.this$0.setControlBarViewVisibility(R.id.one_line_spacer, View.VISIBLE);
            handler.this$0.setControlBarViewVisibility(R.id.current_time, View.GONE);
            handler.this$0.setControlBarViewVisibility(R.id.seek_bar, View.GONE);
            handler.this$0.setControlBarViewVisibility(R.id.rewind, View.GONE);
        } else {
            handler.this$0.setControlBarViewVisibility(R.id.one_line_spacer, View.GONE);
        }
        if (isLive) {
            handler.this$0.setControlBarViewVisibility(R.id.live, View.VISIBLE);
            handler.this$0.setControlBarViewVisibility(R.id.time_separator, View.GONE);
            handler.this$0.setControlBarViewVisibility(R.id.end_time, View.GONE);
        } else {
            handler.this$0.setControlBarViewVisibility(R.id.live, View.GONE);
            handler.this$0.setControlBarViewVisibility(R.id.time_separator, View.VISIBLE);
            handler.this$0.setControlBarViewVisibility(R.id.end_time, View.VISIBLE);
        }
        // request focus for the play button in the control bar
        handler.this$0.requestFocus(AbstractButtonController.DEFAULT_PLAY_BUTTON_ID);
    }

    public DidSetVideoListener(BrightcoveMediaController.DidSetVideoHandler handler) {
        this.handler = handler;
    }
}
