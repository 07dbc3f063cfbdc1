/*
 * Opens the full-screen gallery preview when a card is tapped: the click turns the whole image
 * list into gallery images and starts the preview activity at the stored index, using the card
 * root's context.
 */
package app.bridge.renderer.gallery

import android.view.View
import app.poll.binding.CardStatusBinding
import app.toBridgeGalleryImages
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.renderers.gallery.BridgeGalleryPreviewActivity

internal class GalleryOpenListener(
        private val holder: CardStatusBinding,
        block: ContentBlock.ImageBlock,
        private val images: List<ContentBlock.ImageBlock>,
        private val index: Int
) : View.OnClickListener {

    override fun onClick(nullableView: View?) {
        holder.root.context.apply {
            val intent = BridgeGalleryPreviewActivity.createIntent(
                    holder.root.context,
                    images.toBridgeGalleryImages(),
                    index
            )
            startActivity(intent)
        }
    }
}
