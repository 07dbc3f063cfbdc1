/*
 * Callback object that calls onDownloadStarted on the listener passed to accept, with the video,
 * the long size and the raw properties map stored at construction; the map reference is passed on
 * as held, not copied.
 */
package app.offline.download;

import com.brightcove.player.model.Video;
import com.brightcove.player.offline.MediaDownloadable;

import java.util.Map;

public final class DownloadStartedNotifier implements a0.b.w.d<MediaDownloadable.DownloadEventListener> {

    public final Video video;
    public final long size;
    public final Map properties;

    @Override
    public void accept(MediaDownloadable.DownloadEventListener eventListener) {
        eventListener.onDownloadStarted(video, size, properties);
    }

    public DownloadStartedNotifier(Video video, long size, Map properties) {
        this.video = video;
        this.size = size;
        this.properties = properties;
    }
}
