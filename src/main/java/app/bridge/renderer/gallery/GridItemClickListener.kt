/*
 * Opens the gallery preview activity when a grid cell is tapped, passing the whole image list
 * converted to gallery images and the tapped adapter position as the starting index.
 */
package app.bridge.renderer.gallery

import android.view.View
import app.poll.binding.StatusRowBinding
import app.toBridgeGalleryImages
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.renderers.gallery.BridgeGalleryPreviewActivity

class GridItemClickListener(
    private val binding: StatusRowBinding,
    private val position: Int,
    private val images: List<ContentBlock.ImageBlock>,
    selectedImage: ContentBlock.ImageBlock,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The context comes from the binding, so a null clicked view does no harm.
        val context = binding.root.context
        val intent = BridgeGalleryPreviewActivity.createIntent(
            context = context,
            images = images.toBridgeGalleryImages(),
            index = position,
        )
        context.startActivity(intent)
    }
}
