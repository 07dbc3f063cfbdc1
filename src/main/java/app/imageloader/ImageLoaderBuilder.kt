/*
 * Bundles what one image load needs: source, target, placeholder and error images (empty by
 * default), success and error callbacks, and a fade-in flag.
 */
package app.imageloader

data class ImageLoaderBuilder(
        val model: ImageSource,
        val target: ImageTarget,
        val placeholderImage: ImageSource.ResourceSource = ImageSource.ResourceSource.EmptyImage,
        val errorImage: ImageSource.ResourceSource = ImageSource.ResourceSource.EmptyImage,
        val onImageLoaded: () -> Unit = {},
        val onImageError: () -> Unit = {},
        val fadeInAnimation: Boolean = true
)
