/*
 * Inflates the quote layout, checks its four required children and fills the quote text, title and
 * author from the block. Title and author are hidden when null or empty, while the quote text is
 * set as it comes.
 */
package app.bridge.renderer.text

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.util.setVisible
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.dalrelia.EcbCricket.R

internal class QuoteBlockRenderer(private val block: ContentBlock.QuoteBlock) :
    BlockRenderer<ContentBlock.QuoteBlock> {
    override fun createView(parent: ViewGroup): View {
        // Inflated unattached; each lookup below throws a NullPointerException naming the id if
        // the layout lacks that child.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.bridge_quote_block, parent, false)
        val bridgeQuoteAuthor = view.findViewById<TextView>(R.id.bridgeQuoteAuthor)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.bridgeQuoteAuthor))
        // The keyline is only checked for presence and is not otherwise used.
        view.findViewById<View>(R.id.bridgeQuoteKeyline)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.bridgeQuoteKeyline))
        val bridgeQuoteText = view.findViewById<TextView>(R.id.bridgeQuoteText)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.bridgeQuoteText))
        val bridgeQuoteTitle = view.findViewById<TextView>(R.id.bridgeQuoteTitle)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.bridgeQuoteTitle))
        // The root must be a ConstraintLayout, or the cast throws.
        val root = view as ConstraintLayout

        bridgeQuoteText.text = block.text
        bridgeQuoteTitle.text = block.title
        // The title is still assigned before the check, so a title of "" sets empty text and hides
        // the view; the author below follows the same rule.
        bridgeQuoteTitle.setVisible(!block.title.isNullOrEmpty(), false)
        bridgeQuoteAuthor.text = block.author
        bridgeQuoteAuthor.setVisible(!block.author.isNullOrEmpty(), false)

        return root
    }

}
