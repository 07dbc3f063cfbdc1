/*
 * Opens the image block's link from the divider's context on tap, passing a null link on as an
 * empty string.
 */
package app.bridge.renderer.gallery

import android.view.View
import app.poll.binding.OverlayBinding
import com.cysanix.bridge.core.domain.models.ContentBlock
import app.core.util.openUrl

class PreviewClickListener(
    private val binding: OverlayBinding,
    private val block: ContentBlock.ImageBlock,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        binding.divider.context.openUrl(block.link.orEmpty())
    }
}
