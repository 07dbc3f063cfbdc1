package app.images;

import android.net.Uri;
import android.widget.ImageView;

import b.o.b.u;
import b.o.b.v;

import com.pl.library.fdp.services.images.ImageLoader;
import com.squareup.picasso.Picasso;

import kotlin.jvm.functions.Function0;

import o.t;

public final class PicassoImageLoader implements ImageLoader {
    @Override // com.pl.library.fdp.services.images.ImageLoader
    public void loadImage(ImageView view, Uri uri, int targetWidth, int targetHeight, Function0<t> onSuccess) {
        Picasso picasso = Picasso.d();
        v request = new v(picasso, uri, 0);
        // target size and scaling options of the request
        request.c.a(targetWidth, targetHeight);
        u.b_2 options = request.c;
        options.e = true;
        options.f = 17;
        // The request starts only after its size and options are set. onSuccess runs only on a
        // successful load, because ImageLoadCallback ignores errors.
        request.c(view, new ImageLoadCallback(onSuccess));
    }
}
