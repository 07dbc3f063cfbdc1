/*
 * Shows a list of content blocks in a RecyclerView and computes list diffs on a dedicated single
 * background thread. Every row is the same empty frame layout. At bind time, a renderer picked for
 * the block builds the row's view, which replaces whatever the frame held before. View types are
 * computed per block class but not used when creating holders. Their only effect is to keep
 * holders for different block kinds in separate recycle pools.
 */
package app.bridge.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.poll.binding.FrameBinding
import app.bridge.renderer.text.BlockRenderer
import app.bridge.renderer.text.createRenderer
import com.cysanix.bridge.core.domain.models.ContentBlock
import java.util.concurrent.Executors

class ContentBlockAdapter :
    ListAdapter<ContentBlock, ContentBlockAdapter.ViewHolder>(
        AsyncDifferConfig
            .Builder(DIFF_CALLBACK)
            .apply { setBackgroundThreadExecutor(Executors.newSingleThreadExecutor()) }
            .build()
    ) {
    private companion object {
        /**
         * Blocks count as the same item when their ids match. Contents compare by hashCode, so two
         * blocks with equal hashes are treated as unchanged and are not rebound.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ContentBlock>() {
            override fun areItemsTheSame(oldItem: ContentBlock, newItem: ContentBlock): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: ContentBlock, newItem: ContentBlock): Boolean {
                return oldItem.hashCode() == newItem.hashCode()
            }


        }
    }


    // Type numbers are per block class and skip 3, and any other subclass falls back to -1.
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is ContentBlock.HeroBlock -> 1
        is ContentBlock.ImageBlock -> 0
        is ContentBlock.VideoBlock -> 2
        is ContentBlock.TextBlock -> 4
        is ContentBlock.PollBlock -> 5
        is ContentBlock.GalleryBlock -> 6
        is ContentBlock.CampaignBlock -> 7
        is ContentBlock.QuoteBlock -> 8
        is ContentBlock.RelatedContentBlock -> 9
        is ContentBlock.AdvertBlock -> 10
        is ContentBlock.StatBlock -> 11
        is ContentBlock.ErrorBlock -> 12
        is ContentBlock.FeedBlock -> 13
        else -> -1
    }

    // viewType is ignored here: every holder starts as an empty frame that onBindViewHolder fills
    // in.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
                FrameBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                )
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A new renderer is created on every bind. It gets the frame as parent, and its createView
        // may return null.
        val renderer: BlockRenderer<*> = createRenderer(getItem(position))
        val view: View? = renderer.createView(holder.viewBinding.root)
        // Clear the frame first so a recycled holder never shows the previous block's view, also
        // when this block adds none.
        holder.viewBinding.root.removeAllViews()
        if (view != null) {
            holder.viewBinding.root.run {
                addView(view)
                // The cast relies on addView having given the child layout params, which it
                // generates when the view had none. The width and height are then set to fill the
                // frame's width and wrap the content's height.
                val layoutParams = view.layoutParams as ViewGroup.LayoutParams
                // MATCH_PARENT width, WRAP_CONTENT height
                layoutParams.width = -1
                layoutParams.height = -2
                // Reassigning the params applies the changed size and asks for a new layout pass.
                view.layoutParams = layoutParams
            }
        }

    }

    // Keeps the frame binding so each bind can reach the root container it fills.
    class ViewHolder(val viewBinding: FrameBinding) : RecyclerView.ViewHolder(viewBinding.root)
}
