package app.image.picasso

import android.content.Context
import b.o.b.e
import b.o.b.v
import app.imageloader.ImageLoaderBuilder
import app.imageloader.ImageLoaderEngine
import com.cysanix.network2.image.loader.ImageModel
import com.cysanix.network2.image.loader.ImageTarget
import com.squareup.picasso.Picasso

/**
 * Image loader implementation for Picasso.
 */
class PicassoImageLoader : ImageLoaderEngine {

    companion object {
        val instance = PicassoImageLoader()
    }

    override fun load(context: Context, builder: ImageLoaderBuilder) {
        // Only View targets are handled. Any other target type throws ClassCastException here.
        val target = builder.target as ImageTarget.View
        val picasso = Picasso.d()

        val requestBuilder: v? = when (val model = builder.model) {
            is ImageModel.URL -> picasso.e(model.url)
            is ImageModel.Local.Resource -> {
                if (model.resId == 0) throw IllegalArgumentException("Resource ID must not be zero.")
                v(picasso, null, model.resId)
            }
            is ImageModel.Local.DrawableResource ->
                throw UnsupportedOperationException(
                    "Picasso doesn't support Drawable Resource handling, please use the native approach."
                )
            // None builds no request, so no placeholder, error image or callback is applied.
            ImageModel.Local.None -> null
        }

        if (requestBuilder != null) {
            val placeholder = builder.placeholderImage
            if (placeholder is ImageModel.Local.Resource) {
                requestBuilder.d(placeholder.resId)
            } else if (placeholder is ImageModel.Local.DrawableResource) {
                // A drawable placeholder is rejected once e_4 is non-zero. Otherwise g_3 is
                // cleared.
                if (requestBuilder.e_4 != 0) throw IllegalStateException("Placeholder image already set.")
                requestBuilder.g_3 = null
            }

            if (builder.errorImage is ImageModel.Local.Resource) {
                requestBuilder.a((builder.errorImage as ImageModel.Local.Resource).resId)
            } else if (builder.errorImage is ImageModel.Local.DrawableResource) {
                // Drawable error images are always rejected, even though drawable placeholders are
                // accepted.
                throw IllegalArgumentException("Error image may not be null.")
            }

            if (!builder.fadeInAnimation) {
                requestBuilder.d = true
            }

            // Callbacks fire only for built requests. With None, neither onImageLoaded nor
            // onImageError is ever invoked.
            requestBuilder.c(target.view, ImageLoadCallback(builder))
        }
    }

    class ImageLoadCallback(private val builder: ImageLoaderBuilder) : e {

        override fun a() {
            builder.onImageLoaded.invoke()
        }

        override fun onError(e: Exception) {
            builder.onImageError.invoke()
        }
    }
}
