/*
 * Runs when an image has loaded into the view. It hides the optional progress bar. When asked to,
 * it posts an AspectRatioRunnable to resize the view to the bitmap. It then calls the optional
 * onLoaded callback.
 */
package app.bridge.renderer.text

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.ProgressBar
import app.core.util.ViewUtils

class ImageLoadedAction(
    imageUrl: String,
    private val progressBar: ProgressBar?,
    val imageView: ImageView,
    private val adjustAspectRatio: Boolean,
    private val onLoaded: (() -> Unit)?,
    private val onFailed: (() -> Unit)?,
) : () -> Unit {

    override fun invoke() {
        progressBar?.let { ViewUtils.setVisible(it, false, false) }
        // The cast throws if the loaded drawable is not a BitmapDrawable.
        val bitmap = (imageView.drawable as BitmapDrawable).bitmap
        if (adjustAspectRatio) {
            // Posting defers the layout-parameter change to the view's message queue instead of
            // applying it during this callback.
            imageView.post(AspectRatioRunnable(this, bitmap))
        }
        onLoaded?.invoke()
    }
}
