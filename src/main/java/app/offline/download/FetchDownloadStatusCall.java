/*
 * Callable that reads the download status of one video from the catalog and wraps it with
 * Optional.from; that Optional type is what DownloadStatusMapper takes, which turns an empty one
 * into an EntityNotFoundException.
 */
package app.offline.download;

import com.brightcove.player.data.Optional;
import com.brightcove.player.edge.AbstractOfflineCatalog;

import java.util.concurrent.Callable;

public final class FetchDownloadStatusCall implements Callable<Optional<com.brightcove.player.network.DownloadStatus>> {

    public final AbstractOfflineCatalog catalog;
    public final String videoId;

    @Override
    public Optional<com.brightcove.player.network.DownloadStatus> call() {
        return Optional.from(catalog.getVideoDownloadStatus(videoId));
    }

    public FetchDownloadStatusCall(AbstractOfflineCatalog catalog, String videoId) {
        this.catalog = catalog;
        this.videoId = videoId;
    }
}
