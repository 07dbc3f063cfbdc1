/*
 * Turns an Optional DownloadStatus for one video into a Single: a present status goes to Single.g,
 * and an empty one becomes an EntityNotFoundException wrapped through a0.b.x.b.a.f and
 * a0.b.x.e.e.d.
 */
package app.offline.download;

import com.brightcove.player.data.Optional;
import com.brightcove.player.exception.EntityNotFoundException;
import com.brightcove.player.network.DownloadStatus;

import io.reactivex.Single;

public final class DownloadStatusMapper implements a0.b.w.f<Optional<com.brightcove.player.network.DownloadStatus>, Single<com.brightcove.player.network.DownloadStatus>> {

    public final String videoId;

    @Override
    public Single<DownloadStatus> apply(Optional<DownloadStatus> status) {
        // Example: for videoId "abc" an empty Optional gives the message DownloadStatus from
        // videoId[ abc] was not found, with a space after the opening bracket.
        return status.isPresent() ? Single.g(status.get()) : new a0.b.x.e.e.d<>(new a0.b.x.b.a.f<>(
                new EntityNotFoundException("DownloadStatus from videoId[ " + videoId
                        + "] was not found")));
    }

    public DownloadStatusMapper(String videoId) {
        this.videoId = videoId;
    }
}
