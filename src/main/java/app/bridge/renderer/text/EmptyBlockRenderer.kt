/*
 * Renders any content block as nothing: createView ignores the parent and always returns null.
 */
package app.bridge.renderer.text

import android.view.View
import android.view.ViewGroup
import com.cysanix.bridge.core.domain.models.ContentBlock

internal class EmptyBlockRenderer(block: ContentBlock) : BlockRenderer<ContentBlock> {
    override fun createView(parent: ViewGroup): View? {
        return null
    }

}
