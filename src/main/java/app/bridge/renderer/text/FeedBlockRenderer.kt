/*
 * Renders a feed block as a title over a horizontal, snapping list of feed articles. When the
 * block has no articles, the whole view is hidden. Otherwise the recycler is given its spacing,
 * its adapter, a horizontal layout manager and a snap helper, and then the articles are submitted
 * to the adapter.
 */
package app.bridge.renderer.text

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.hero.HeroFeedAdapter
import app.core.ui.recycler.CenterSnapHelper
import app.core.ui.recycler.Padding
import app.core.ui.recycler.SectionItemDecoration
import app.core.util.ViewUtils
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.dalrelia.EcbCricket.R

class FeedBlockRenderer(
    private val block: ContentBlock.FeedBlock,
) : BlockRenderer<ContentBlock.FeedBlock> {

    override fun createView(parent: ViewGroup): View {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.bridge_feed_block, parent, false)
        val feedRecycler = view.findViewById<RecyclerView>(R.id.feedRecycler)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.feedRecycler))
        val feedTitle = view.findViewById<TextView>(R.id.feedTitle)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.feedTitle))
        val root = view as ConstraintLayout

        // Both a null and an empty article list hide the root, and the title is then left unset.
        if (block.feedArticles.isNullOrEmpty()) {
            ViewUtils.setVisible(root, false, false)
        } else {
            feedTitle.text = block.title
            for (i in 0 until feedRecycler.itemDecorationCount) {
                feedRecycler.removeItemDecorationAt(i)
            }
            // The decoration gives 8 dp padding between items and a 16 dp offset before the first
            // item and after the last.
            feedRecycler.addItemDecoration(SectionItemDecoration(defaultItemDecoration = Padding(ViewUtils.dpToPx(8)), firstItemOffset = ViewUtils.dpToPx(16), lastItemOffset = ViewUtils.dpToPx(16)))
            feedRecycler.adapter = HeroFeedAdapter()
            feedRecycler.layoutManager = LinearLayoutManager(feedRecycler.context, LinearLayoutManager.HORIZONTAL, false)
            CenterSnapHelper().attachToRecyclerView(feedRecycler)

            (feedRecycler.adapter as HeroFeedAdapter).submitList(block.feedArticles)

            // The view is made visible again explicitly.
            ViewUtils.setVisible(root, true, false)
        }

        return root
    }
}
