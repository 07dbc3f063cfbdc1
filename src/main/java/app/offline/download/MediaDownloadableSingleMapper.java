/*
 * Maps an Optional MediaDownloadable to a Single through one shared static instance, keeping no
 * state: a held value is passed to Single.g, and an empty Optional yields an
 * EntityNotFoundException about creating the media downloadable, wrapped through a0.b.x.b.a.f and
 * a0.b.x.e.e.d.
 */
package app.offline.download;

import com.brightcove.player.data.Optional;
import com.brightcove.player.exception.EntityNotFoundException;
import com.brightcove.player.offline.MediaDownloadable;

import io.reactivex.Single;

public final class MediaDownloadableSingleMapper implements a0.b.w.f<Optional<MediaDownloadable>, Single<MediaDownloadable>> {
        public static final MediaDownloadableSingleMapper instance = new MediaDownloadableSingleMapper();

        @Override
        public Single<MediaDownloadable> apply(Optional<MediaDownloadable> optionalDownloadable) {
            return optionalDownloadable.isPresent() ? Single.g(optionalDownloadable.get())
                    : new a0.b.x.e.e.d<>(new a0.b.x.b.a.f<>(new EntityNotFoundException("Error creating media downloadable")));
        }
    }
