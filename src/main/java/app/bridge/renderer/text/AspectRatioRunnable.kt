/*
 * Once an image has loaded, sets its view's ConstraintLayout dimension ratio to the bitmap's width
 * and height, so the view keeps the image's shape.
 */
package app.bridge.renderer.text

import android.graphics.Bitmap
import androidx.constraintlayout.widget.ConstraintLayout

class AspectRatioRunnable(
    private val loader: ImageLoadedAction,
    private val bitmap: Bitmap,
) : Runnable {

    override fun run() {
        val view = loader.imageView
        val param = loader.imageView.layoutParams as ConstraintLayout.LayoutParams
        // For example, a 1200x800 bitmap gives "1200:800".
        param.dimensionRatio = "${bitmap.width}:${bitmap.height}"
        view.layoutParams = param
    }
}
