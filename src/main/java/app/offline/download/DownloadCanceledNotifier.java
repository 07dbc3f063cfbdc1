/*
 * Callback object that, given a download event listener, calls its onDownloadCanceled with the one
 * video captured at construction; the cancel task passes it to the catalog's download listeners.
 */
package app.offline.download;

import com.brightcove.player.model.Video;
import com.brightcove.player.offline.MediaDownloadable;

public final class DownloadCanceledNotifier implements a0.b.w.d<MediaDownloadable.DownloadEventListener> {

    public final Video video;

    @Override
    public void accept(MediaDownloadable.DownloadEventListener eventListener) {
        eventListener.onDownloadCanceled(video);
    }

    public DownloadCanceledNotifier(Video downloadable) {
        this.video = downloadable;
    }
}
