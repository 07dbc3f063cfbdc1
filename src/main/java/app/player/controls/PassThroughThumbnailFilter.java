/*
 * Thumbnail filter, shared through one static instance, that returns the very list it is given, so
 * nothing is removed or reordered.
 */
package app.player.controls;

import com.brightcove.player.mediacontroller.TimedThumbnailFilter;

import java.util.List;

public final class PassThroughThumbnailFilter implements TimedThumbnailFilter {

    public static final PassThroughThumbnailFilter instance = new PassThroughThumbnailFilter();

    @Override
    public List filter(List thumbnails) {
        return thumbnails;
    }
}
