/*
 * Adapts commentary display items into one of four row kinds: ball or over, each in a carousel
 * form or a full-list form. getItemViewType sorts each item into view type 1 or 2.
 * onCreateViewHolder inflates a layout for that type and the isCarousel flag. onBindViewHolder
 * hands the item to the holder's bindItem. Lists given to submitList are diffed on a background
 * executor with DiffCallback before the rows update.
 */
package app.cricket.ballbyball.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cysanix.opta.cricket.fixtures.data.CricketCommentaryDisplayItem
import com.cysanix.opta.cricket.fixtures.data.CricketCommentaryItem
import com.cysanix.opta.cricket.fixtures.data.CricketCommentaryType
import com.dalrelia.EcbCricket.R
import java.util.concurrent.Executors

/**
 * Each adapter instance creates its own single-thread executor, so successive submitList diffs for
 * one adapter run one after another, never in parallel.
 */
internal class BallByBallAdapter(val isCarousel: Boolean) : ListAdapter<CricketCommentaryDisplayItem, RecyclerView.ViewHolder>(
    AsyncDifferConfig.Builder(DiffCallback)
        .setBackgroundThreadExecutor(Executors.newSingleThreadExecutor())
        .build()
) {

    /**
     * A CricketCommentaryItem is type 2 only when its type is endOfOver, and type 1 otherwise;
     * every other display item is type 2. For example, a ball of type four gives 1, and an
     * endOfOver item or a CricketCommentaryOver gives 2.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is CricketCommentaryItem -> {
                if (item.type == CricketCommentaryType.endOfOver) {
                    2
                } else {
                    1
                }
            }
            else -> 2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because every branch of onCreateViewHolder builds a CommentaryViewHolder
        // subclass.
        val commentaryViewHolder = holder as CommentaryViewHolder
        commentaryViewHolder.bindItem(getItem(position))
    }

    /**
     * In the full list, a type-2 holder casts its item to CricketCommentaryItem, while in the
     * carousel it casts to CricketCommentaryOver. A list's entries must therefore match the
     * isCarousel mode of the adapter that receives them.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val commentaryViewHolder: CommentaryViewHolder
        if (isCarousel) {
            if (viewType == 2) {
                commentaryViewHolder = OverCarouselViewHolder(
                    inflateView(
                        R.layout.opta__layout_cricket_ball_by_ball_over_carousel,
                        viewGroup
                    )
                )
            } else {
                commentaryViewHolder = BallCarouselViewHolder(
                    inflateView(
                        R.layout.opta__layout_cricket_ball_by_ball_ball_carousel,
                        viewGroup
                    )
                )
            }
        } else if (viewType == 2) {
            commentaryViewHolder = OverViewHolder(
                inflateView(
                    R.layout.opta__layout_cricket_ball_by_ball_over,
                    viewGroup
                )
            )
        } else {
            commentaryViewHolder = BallViewHolder(
                inflateView(
                    R.layout.opta__layout_cricket_ball_by_ball_ball,
                    viewGroup
                )
            )
        }
        return commentaryViewHolder
    }

    fun inflateView(layout: Int, viewGroup: ViewGroup): View {
        // The parent is passed so the row gets its layout params, but attachToRoot is false
        // because RecyclerView attaches the row itself.
        return LayoutInflater.from(viewGroup.context).inflate(layout, viewGroup, false)
    }

    /**
     * Only pairs of CricketCommentaryItem can match, and both checks use ==. An item whose fields
     * change therefore fails areItemsTheSame and is removed and re-inserted rather than rebound.
     * Any pair involving another display type is always reported as different, so such rows are
     * replaced on every submit.
     */
    private object DiffCallback : DiffUtil.ItemCallback<CricketCommentaryDisplayItem>() {

        override fun areItemsTheSame(oldItem: CricketCommentaryDisplayItem, newItem: CricketCommentaryDisplayItem): Boolean {
            if (oldItem is CricketCommentaryItem && newItem is CricketCommentaryItem) {
                return oldItem == newItem
            }

            return false
        }

        override fun areContentsTheSame(oldItem: CricketCommentaryDisplayItem, newItem: CricketCommentaryDisplayItem): Boolean {
            if (oldItem is CricketCommentaryItem && newItem is CricketCommentaryItem) {
                return oldItem == newItem
            }

            return false
        }

    }

}
