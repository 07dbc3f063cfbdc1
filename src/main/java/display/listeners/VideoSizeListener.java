/*
 * Forwards MediaPlayer video size changes to the display component's emitVideoSize.
 */
package display.listeners;

import android.media.MediaPlayer;

import com.brightcove.player.display.VideoDisplayComponent;

public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final VideoDisplayComponent display;

    public VideoSizeListener(VideoDisplayComponent display) {
        this.display = display;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        // MediaPlayer reports 0 when the size is unknown, so these calls are skipped; for example,
        // 1280x0 emits nothing.
        if (width != 0 && height != 0) {
            display.emitVideoSize(width, height);
        }
    }
}
