/*
 * Callback object that reports one progress snapshot: accept calls onDownloadProgress with the
 * stored video and status, and since both are final a newer status needs a new instance.
 */
package app.offline.download;

import com.brightcove.player.model.Video;
import com.brightcove.player.network.DownloadStatus;
import com.brightcove.player.offline.MediaDownloadable;

public final class DownloadProgressNotifier implements a0.b.w.d<MediaDownloadable.DownloadEventListener> {

    public final Video video;
    public final DownloadStatus status;

    @Override
    public void accept(MediaDownloadable.DownloadEventListener eventListener) {
        eventListener.onDownloadProgress(video, status);
    }

    public DownloadProgressNotifier(Video video, DownloadStatus downloadingStatus) {
        this.video = video;
        this.status = downloadingStatus;
    }
}
