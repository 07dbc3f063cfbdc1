/*
 * Builds a Picasso instance whose downloads go through an OkHttp client with its own disk cache.
 * It installs that instance as Picasso's global singleton and returns the shared
 * PicassoImageLoader, which reaches the singleton through Picasso.get().
 */
package app.image.picasso

import android.app.Application
import com.squareup.picasso.OkHttp3Downloader
import app.imageloader.ImageLoaderEngine
import com.squareup.picasso.Picasso
import java.io.File
import okhttp3.Cache
import okhttp3.OkHttpClient

/**
 * Factory class that creates library specific instances of an ImageLoader.
 */
data class ICPicassoAdapter(
    val app: Application,
    val imageIndicatorEnabled: Boolean = false
) {

    fun createImageLoader(): ImageLoaderEngine {
        val picassoBuilder = Picasso.Builder(app.applicationContext)

        val picassoDiskCacheDir = File(app.baseContext.cacheDir, "PicassoCache")
        // The cache size is 50 × 1024 × 1024 = 52,428,800 bytes, which is 50 MiB.
        val cache = Cache(picassoDiskCacheDir, 50L * 1024 * 1024)

        val picassoOkHttpClient = OkHttpClient.Builder()
            .cache(cache)
            .build()
        picassoBuilder.downloader(OkHttp3Downloader(picassoOkHttpClient))
        picassoBuilder.indicatorsEnabled(imageIndicatorEnabled)

        val picasso = picassoBuilder.build()
        // Registers the instance as Picasso's singleton; fails if one already exists
        Picasso.setSingletonInstance(picasso)
        return PicassoImageLoader.instance
    }
}
