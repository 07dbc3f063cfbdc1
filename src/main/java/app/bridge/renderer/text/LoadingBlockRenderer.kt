/*
 * Shows a fixed loading placeholder that carries no block data. The layout is inflated unattached
 * and returned as a ConstraintLayout.
 */
package app.bridge.renderer.text

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.dalrelia.EcbCricket.R

internal class LoadingBlockRenderer(block: ContentBlock) : BlockRenderer<ContentBlock> {
    override fun createView(parent: ViewGroup): View {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.bridge_loading_block, parent, false)
        // Fails fast with the resource name if the layout lacks loadingBlock; the found view
        // itself is not used.
        view.findViewById<View>(R.id.loadingBlock)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.loadingBlock))
        return view as ConstraintLayout
    }

}
