/*
 * Passes every load on to the engine assigned to imageLoader, so an engine must be set before the
 * first load.
 */
package app.imageloader

import android.content.Context

object ImageLoaderFacade : ImageLoaderEngine {

     var imageLoader: ImageLoaderEngine? = null

    override fun load(context: Context, builder: ImageLoaderBuilder) {
        // With no engine set, the elvis branch throws instead of silently skipping the load.
        imageLoader?.load(context, builder)
            ?: throw IllegalArgumentException("Must call ICImageLoader.init() to perform any image loading operations")
    }

}
