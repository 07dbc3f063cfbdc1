/*
 * A no-argument action that puts an image view into its error look: it hides the progress bar if
 * one was given, shows the error drawable, then calls the error callback if one was set.
 */
package app.bridge.renderer.text

import android.widget.ImageView
import android.widget.ProgressBar
import app.core.util.setVisible
import com.dalrelia.EcbCricket.R
import kotlin.jvm.internal.Lambda

internal class ErrorImageAction(
    imageUrl: String,
    private val progressBar: ProgressBar?,
    private val imageView: ImageView,
    adjustAspectRatio: Boolean,
    private val loadCallback: (() -> Unit)?,
    private val errorCallback: (() -> Unit)?
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        progressBar?.setVisible(false, false)
        imageView.setImageResource(R.drawable.bridge_image_block_error)
        errorCallback?.invoke()
    }

}
