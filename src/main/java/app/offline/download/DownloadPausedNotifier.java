/*
 * Callback object that calls onDownloadPaused on the listener accept receives, passing the video
 * and the pause status given to the constructor; the fields are final, so every listener gets the
 * same pair.
 */
package app.offline.download;

import com.brightcove.player.model.Video;
import com.brightcove.player.network.DownloadStatus;
import com.brightcove.player.offline.MediaDownloadable;

public final class DownloadPausedNotifier implements a0.b.w.d<MediaDownloadable.DownloadEventListener> {

    public final Video video;
    public final DownloadStatus status;

    @Override
    public void accept(MediaDownloadable.DownloadEventListener eventListener) {
        eventListener.onDownloadPaused(video, status);
    }

    public DownloadPausedNotifier(Video video, DownloadStatus pauseStatus) {
        this.video = video;
        this.status = pauseStatus;
    }
}
