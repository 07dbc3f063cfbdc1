/*
 * Renders an image block. It inflates the layout, binds its five required views and starts loading
 * the image with a progress indicator. It fills the title and caption, hiding each one when it is
 * empty. When the block has a link, a link icon is shown and the whole block opens the link on
 * tap.
 */
package app.bridge.renderer.text

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.util.ViewUtils
import app.loadImage
import app.poll.binding.BridgeImageBlockBinding
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.dalrelia.EcbCricket.R

class ImageBlockRenderer(
    private val block: ContentBlock.ImageBlock,
) : BlockRenderer<ContentBlock.ImageBlock> {

    /**
     * Opens the block's link when the block root is tapped.
     */
    private class ImageClickListener(
        private val binding: BridgeImageBlockBinding,
        private val renderer: ImageBlockRenderer,
    ) : View.OnClickListener {

        override fun onClick(view: View?) {
            // The empty-string fallback is not reached through createView, because the listener is
            // attached only when the link is non-empty.
            ViewUtils.openLink(binding.root.context, renderer.block.link ?: "")
        }
    }

    override fun createView(parent: ViewGroup): View {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.bridge_image_block, parent, false)
        val imageBlockCaption = view.findViewById<TextView>(R.id.imageBlockCaption)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.imageBlockCaption))
        val imageBlockImage = view.findViewById<ImageView>(R.id.imageBlockImage)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.imageBlockImage))
        val imageBlockLink = view.findViewById<ImageView>(R.id.imageBlockLink)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.imageBlockLink))
        val imageBlockProgress = view.findViewById<ProgressBar>(R.id.imageBlockProgress)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.imageBlockProgress))
        val imageBlockTitle = view.findViewById<TextView>(R.id.imageBlockTitle)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.imageBlockTitle))
        // The binding wraps the root and the views found above, so the click listener can reach
        // the root's context.
        val binding = BridgeImageBlockBinding(view as ConstraintLayout, imageBlockCaption, imageBlockImage, imageBlockLink, imageBlockProgress, imageBlockTitle)

        if (block.inCampaign) {
            // Blocks inside a campaign drop all root padding.
            binding.root.setPadding(0, 0, 0, 0)
        }

        // A null image URL is passed on as an empty string.
        loadImage(block.imageUrl ?: "", imageBlockImage, imageBlockProgress)

        imageBlockTitle.text = block.title
        ViewUtils.setVisible(imageBlockTitle, !block.title.isNullOrEmpty(), false)
        imageBlockCaption.text = block.caption
        ViewUtils.setVisible(imageBlockCaption, !block.caption.isNullOrEmpty(), false)

        // Both a null and an empty link hide the link icon and leave the block without a click
        // listener.
        if (block.link.isNullOrEmpty()) {
            ViewUtils.setVisible(imageBlockLink, false, false)
        } else {
            ViewUtils.setVisible(imageBlockLink, true, false)
            // The listener is set on the root, so a tap anywhere on the block opens the link, not
            // only a tap on the icon.
            binding.root.setOnClickListener(ImageClickListener(binding, this))
        }

        return binding.root
    }
}
