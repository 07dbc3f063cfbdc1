/*
 * Loads an image source into a view through the Picasso singleton and applies the builder's
 * placeholder, error image and fade setting. It reports the outcome back through the builder's
 * callbacks. load needs Picasso's singleton to be set up already and needs the target to be a
 * view. ImageLoadCallback forwards Picasso's success and error to onImageLoaded and onImageError.
 */
package app.image.picasso

import android.content.Context
import app.imageloader.ImageLoaderBuilder
import app.imageloader.ImageLoaderEngine
import app.imageloader.ImageSource
import app.imageloader.ImageTarget
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator

/**
 * Image loader implementation for Picasso.
 */
class PicassoImageLoader : ImageLoaderEngine {

    companion object {
        val instance = PicassoImageLoader()
    }

    override fun load(context: Context, builder: ImageLoaderBuilder) {
        // Any target other than ImageTarget.View fails this cast with a ClassCastException.
        val target = builder.target as ImageTarget.View
        val picasso = Picasso.get()

        // URL and resource sources each map to a request and drawable resources are rejected.
        // EmptyImage yields null, so nothing is loaded and neither callback fires.
        val requestBuilder: RequestCreator? = when (val model = builder.model) {
            is ImageSource.URL -> picasso.load(model.url)
            is ImageSource.ResourceSource.Resource -> {
                // Zero is never a valid Android resource ID.
                if (model.resId == 0) throw IllegalArgumentException("Resource ID must not be zero.")
                picasso.load(model.resId)
            }
            is ImageSource.ResourceSource.DrawableResource ->
                throw UnsupportedOperationException(
                    "Picasso doesn't support Drawable Resource handling, please use the native approach."
                )
            ImageSource.ResourceSource.EmptyImage -> null
        }

        if (requestBuilder != null) {
            val placeholder = builder.placeholderImage
            if (placeholder is ImageSource.ResourceSource.Resource) {
                requestBuilder.placeholder(placeholder.resId)
            } else if (placeholder is ImageSource.ResourceSource.DrawableResource) {
                // A drawable placeholder holds no drawable, so the request gets none.
                requestBuilder.noPlaceholder()
            }

            if (builder.errorImage is ImageSource.ResourceSource.Resource) {
                requestBuilder.error((builder.errorImage as ImageSource.ResourceSource.Resource).resId)
            } else if (builder.errorImage is ImageSource.ResourceSource.DrawableResource) {
                throw IllegalArgumentException("Error image may not be null.")
            }

            // Picasso fades images in by default, so this step only switches fading off when the
            // builder asks for no fade animation.
            if (!builder.fadeInAnimation) {
                requestBuilder.noFade()
            }

            requestBuilder.into(target.value, ImageLoadCallback(builder))
        }
    }

    class ImageLoadCallback(private val builder: ImageLoaderBuilder) : Callback {

        override fun onSuccess() {
            builder.onImageLoaded.invoke()
        }

        override fun onError(e: Exception) {
            builder.onImageError.invoke()
        }
    }
}
