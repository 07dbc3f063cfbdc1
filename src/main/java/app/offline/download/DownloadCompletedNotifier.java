/*
 * Callback object that calls onDownloadCompleted with the video and status fixed at construction
 * on each listener it is given; the complete task builds one per finished download and passes it
 * to the catalog's listeners.
 */
package app.offline.download;

import com.brightcove.player.model.Video;
import com.brightcove.player.network.DownloadStatus;
import com.brightcove.player.offline.MediaDownloadable;

public final class DownloadCompletedNotifier implements a0.b.w.d<MediaDownloadable.DownloadEventListener> {

    public final Video video;
    public final DownloadStatus status;

    @Override
    public void accept(MediaDownloadable.DownloadEventListener eventListener) {
        eventListener.onDownloadCompleted(video, status);
    }

    public DownloadCompletedNotifier(Video video, DownloadStatus successStatus) {
        this.video = video;
        this.status = successStatus;
    }
}
