/*
 * Loads an image from a Uri into an ImageView through Picasso's shared instance. The image is
 * resized to the requested pixel size and center-cropped, and onSuccess runs through
 * ImageLoadCallback once the view shows the image.
 */
package app.images;

import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;

import com.pl.library.fdp.services.images.ImageLoader;
import com.squareup.picasso.Picasso;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class PicassoImageLoader implements ImageLoader {
    @Override // com.pl.library.fdp.services.images.ImageLoader
    public void loadImage(ImageView view, Uri uri, int targetWidth, int targetHeight, Function0<Unit> onSuccess) {
        Picasso picasso = Picasso.get();
        RequestCreator request = picasso.load(uri);
        // target size and scaling options of the request
        request.resize(targetWidth, targetHeight);
        // Picasso's center crop needs the positive target size set by resize above, so zero width
        // or height makes the request fail when Picasso builds it.
        request.centerCrop(17);
        // into starts the load and fixes the request, so every sizing and scaling option must be
        // set before this call.
        request.into(view, new ImageLoadCallback(onSuccess));
    }
}
