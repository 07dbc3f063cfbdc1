package app.imageloader

import android.content.Context

/**
 * Abstracts the process of loading a image from a given [ImageSource] into a given [ImageTarget]
 */
interface ImageLoaderEngine {

    /**
     * Parses and executes the parameters provided in the [ImageLoaderBuilder]
     */
    fun load(context: Context, builder: ImageLoaderBuilder)
}
