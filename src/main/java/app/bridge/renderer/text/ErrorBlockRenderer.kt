/*
 * Inflates the error block layout and returns it unchanged once both its image and its message
 * views are found. If either view is missing, it throws and names the missing ID.
 */
package app.bridge.renderer.text

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.dalrelia.EcbCricket.R

class ErrorBlockRenderer(
    block: ContentBlock,
) : BlockRenderer<ContentBlock> {

    override fun createView(parent: ViewGroup): View {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.bridge_error_block, parent, false)
        // missingId starts at the image ID and moves to the message ID only after the image is
        // found, so the exception always names the first view that is missing.
        var missingId = R.id.errorBlockImage
        if (view.findViewById<ImageView>(R.id.errorBlockImage) != null) {
            missingId = R.id.errorBlockMessage
            if (view.findViewById<TextView>(R.id.errorBlockMessage) != null) {
                return view as ConstraintLayout
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
