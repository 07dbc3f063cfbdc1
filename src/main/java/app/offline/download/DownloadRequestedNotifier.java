/*
 * Callback object that calls onDownloadRequested with its captured video on the download event
 * listener passed to accept; it carries no status, only the video.
 */
package app.offline.download;

import com.brightcove.player.model.Video;
import com.brightcove.player.offline.MediaDownloadable;

public final class DownloadRequestedNotifier implements a0.b.w.d<MediaDownloadable.DownloadEventListener> {

    public final Video video;

    @Override
    public void accept(MediaDownloadable.DownloadEventListener eventListener) {
        eventListener.onDownloadRequested(video);
    }

    public DownloadRequestedNotifier(Video downloadable) {
        this.video = downloadable;
    }
}
