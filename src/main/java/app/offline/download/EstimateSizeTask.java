/*
 * Runnable that asks one MediaDownloadable for its estimated size, passing method a of the
 * AbstractOfflineCatalog$3 given to the constructor as the callback.
 */
package app.offline.download;

import com.brightcove.player.edge.AbstractOfflineCatalog$3;
import com.brightcove.player.offline.MediaDownloadable;

public final class EstimateSizeTask implements Runnable {

    public final AbstractOfflineCatalog$3 owner;

    public final MediaDownloadable mediaDownloadable;

    @Override
    public void run() {
        mediaDownloadable.estimatedSize(owner::a);
    }

    public EstimateSizeTask(AbstractOfflineCatalog$3 $outer, MediaDownloadable mediaDownloadable) {
        this.owner = $outer;
        this.mediaDownloadable = mediaDownloadable;
    }
}
