/*
 * Callable that looks up one offline video by id through the catalog, using the given
 * HttpRequestConfig, and wraps the result with Optional.from; the id and config are fixed at
 * construction, so every call repeats the same lookup.
 */
package app.offline.download;

import com.brightcove.player.data.Optional;
import com.brightcove.player.edge.AbstractOfflineCatalog;
import com.brightcove.player.model.Video;
import com.brightcove.player.network.HttpRequestConfig;

import java.util.concurrent.Callable;

public final class FindVideoByIdCall implements Callable<Optional<Video>> {

    public final AbstractOfflineCatalog catalog;
    public final String videoId;
    public final HttpRequestConfig config;


    @Override
    public Optional<Video> call() {
        return Optional.from(catalog.findOfflineVideoById(videoId, config));
    }

    public FindVideoByIdCall(AbstractOfflineCatalog catalog, String videoId, HttpRequestConfig config) {
        this.catalog = catalog;
        this.videoId = videoId;
        this.config = config;
    }
}
