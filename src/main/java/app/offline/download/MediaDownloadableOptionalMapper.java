/*
 * Stateless mapper, shared through its static instance, that turns an Optional MediaDownloadable
 * into a Single: a present value goes to Single.g, and an empty one becomes an
 * EntityNotFoundException about creating the media downloadable, wrapped through a0.b.x.b.a.f and
 * a0.b.x.e.e.d.
 */
package app.offline.download;

import com.brightcove.player.data.Optional;
import com.brightcove.player.exception.EntityNotFoundException;
import com.brightcove.player.offline.MediaDownloadable;

import io.reactivex.Single;

public final class MediaDownloadableOptionalMapper implements a0.b.w.f<Optional<MediaDownloadable>, Single<MediaDownloadable>> {
        public static final MediaDownloadableOptionalMapper instance = new MediaDownloadableOptionalMapper();

        @Override
        public Single<MediaDownloadable> apply(Optional<MediaDownloadable> optionalDownloadable) {
            return optionalDownloadable.isPresent() ? Single.g(optionalDownloadable.get())
                    : new a0.b.x.e.e.d<>(new a0.b.x.b.a.f<>(new EntityNotFoundException("Error creating media downloadable")));
        }
    }
