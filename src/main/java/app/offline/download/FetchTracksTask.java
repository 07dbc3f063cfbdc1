/*
 * Runnable that asks one MediaDownloadable for its available media format tracks, handing over
 * method a of the AbstractOfflineCatalog$5 passed to the constructor as the callback.
 */
package app.offline.download;

import com.brightcove.player.edge.AbstractOfflineCatalog$5;
import com.brightcove.player.offline.MediaDownloadable;

public final class FetchTracksTask implements Runnable {

    public final AbstractOfflineCatalog$5 owner;

    public final MediaDownloadable mediaDownloadable;

    @Override
    public void run() {
        mediaDownloadable.getMediaFormatTracksAvailable(owner::a);
    }

    public FetchTracksTask(AbstractOfflineCatalog$5 $outer, MediaDownloadable mediaDownloadable) {
        this.owner = $outer;
        this.mediaDownloadable = mediaDownloadable;
    }
}
