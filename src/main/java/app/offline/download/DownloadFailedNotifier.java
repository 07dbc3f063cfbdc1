/*
 * Callback object that forwards a failure to a download event listener by calling onDownloadFailed
 * with the video and DownloadStatus stored at construction; both fields are final, so one instance
 * gives every listener the same pair.
 */
package app.offline.download;

import com.brightcove.player.model.Video;
import com.brightcove.player.network.DownloadStatus;
import com.brightcove.player.offline.MediaDownloadable;

public final class DownloadFailedNotifier implements a0.b.w.d<MediaDownloadable.DownloadEventListener> {

    public final Video video;
    public final DownloadStatus status;

    @Override
    public void accept(MediaDownloadable.DownloadEventListener eventListener) {
        eventListener.onDownloadFailed(video, status);
    }

    public DownloadFailedNotifier(Video video, DownloadStatus status) {
        this.video = video;
        this.status = status;
    }
}
