/*
 * Builds a horizontally scrolling strip of related articles. When the block has no articles, the
 * inflated root is still returned but hidden. Otherwise the title is set, and the recycler gets
 * spacing decoration, a new adapter, a horizontal layout manager and a centre snap helper before
 * the article list is submitted to the adapter.
 */
package app.bridge.renderer.text

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ui.recycler.CenterSnapHelper
import app.core.ui.recycler.Padding
import app.core.ui.recycler.SectionItemDecoration
import app.core.util.dpToPx
import app.core.util.setVisible
import app.feed.related.RelatedContentAdapter
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.dalrelia.EcbCricket.R

internal class RelatedContentRenderer(
    private val block: ContentBlock.RelatedContentBlock
) : BlockRenderer<ContentBlock.RelatedContentBlock> {
    override fun createView(parent: ViewGroup): View {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.bridge_related_content_block,
            parent,
            false
        )
        val relatedContentRecycler = view.findViewById<RecyclerView>(R.id.relatedContentRecycler)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.relatedContentRecycler))
        val relatedContentTitle = view.findViewById<TextView>(R.id.relatedContentTitle)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.relatedContentTitle))
        val root = view as ConstraintLayout

        // A null or empty article list does not return null; the root is hidden with
        // setVisible(false, false) instead.
        if (block.relatedArticles.isNullOrEmpty()) {
            root.setVisible(false, false)
        } else {
            // The title text is set first, then hidden when it is null or empty.
            relatedContentTitle.text = block.title
            relatedContentTitle.setVisible(!block.title.isNullOrEmpty(), false)

            // Clear any existing item decorations
            for (i in 0 until relatedContentRecycler.itemDecorationCount) {
                relatedContentRecycler.removeItemDecorationAt(i)
            }
            // The first and last items both get 16dp offsets, while the others get Padding(8dp),
            // all along the horizontal axis.
            val firstOffset = 16.dpToPx()
            val lastOffset = 16.dpToPx()

            relatedContentRecycler.addItemDecoration(
                SectionItemDecoration(
                    defaultItemDecoration = Padding(8.dpToPx()),
                    firstItemOffset = firstOffset,
                    lastItemOffset = lastOffset,
                    orientation = RecyclerView.HORIZONTAL
                )
            )

            // A fresh adapter is made on every createView call, so no list state from an earlier
            // call carries over.
            relatedContentRecycler.adapter = RelatedContentAdapter()

            // Set horizontal layout manager
            relatedContentRecycler.layoutManager = LinearLayoutManager(
                relatedContentRecycler.context,
                RecyclerView.HORIZONTAL,
                false
            )

            // Attached after the layout manager is set; the article list is then submitted through
            // the adapter read back from the recycler and cast.
            CenterSnapHelper().attachToRecyclerView(relatedContentRecycler)
            (relatedContentRecycler.adapter as RelatedContentAdapter).submitList(block.relatedArticles)

            // Shown explicitly, since this same root is the one hidden in the empty branch.
            root.setVisible(true, false)
        }

        return root
    }

}
