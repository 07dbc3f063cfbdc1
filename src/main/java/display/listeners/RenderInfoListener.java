/*
 * A single stateless MediaPlayer info listener. It passes every info callback to a static
 * VideoDisplayComponent method and returns true.
 */
package display.listeners;

import android.media.MediaPlayer;

import com.brightcove.player.display.VideoDisplayComponent;

public final class RenderInfoListener implements MediaPlayer.OnInfoListener {

    public static final RenderInfoListener INSTANCE = new RenderInfoListener();

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        VideoDisplayComponent._lambda$new$5(mediaPlayer, what, extra);
        return true;
    }

}
