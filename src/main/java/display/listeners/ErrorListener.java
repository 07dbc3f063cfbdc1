/*
 * Hands each MediaPlayer error to the display component's a method, passing the player and both
 * error codes.
 */
package display.listeners;

import android.media.MediaPlayer;

import com.brightcove.player.display.VideoDisplayComponent;

public final class ErrorListener implements MediaPlayer.OnErrorListener {
    public final VideoDisplayComponent display;

    public ErrorListener(VideoDisplayComponent videoDisplayComponent) {
        display = videoDisplayComponent;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        display.a(mediaPlayer, what, extra);
        // Returning false tells MediaPlayer the error was not handled, so MediaPlayer then calls
        // its completion listener.
        return false;
    }
}
