package app.imageloader

import android.widget.ImageView

/**
 * Loads [builder] through the engine set on [ImageLoaderFacade].
 */
fun ImageView.load(builder: ImageLoaderBuilder) = ImageLoaderFacade.load(context, builder)
