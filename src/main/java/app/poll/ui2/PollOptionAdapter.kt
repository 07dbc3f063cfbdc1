package app.poll.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.poll.binding.CardImageBinding
import app.poll.ui.PollAdapter
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.dalrelia.EcbCricket.R
import java.util.concurrent.Executors
import x.x.b.n
import x.x.b.s

/**
 * A list adapter whose diffing runs off the main thread on a single worker thread that belongs to
 * this adapter.
 */
internal class PollOptionAdapter(
    private val onItemSelected: (String) -> Unit
) : s<
    PollAdapter.PollItem.OptionItem,
    RecyclerView.b0_2>(
    x.x.b.c.a<PollAdapter.PollItem.OptionItem>(
        DIFF_CALLBACK
).apply { c =Executors.newSingleThreadExecutor() }.a()
) {

    companion object {
        private val DIFF_CALLBACK = object : n.e<PollAdapter.PollItem.OptionItem>() {
            // This check compares hashCodes, so it depends on how OptionItem defines hashCode.
            override fun a(oldItem: PollAdapter.PollItem.OptionItem, newItem: PollAdapter.PollItem.OptionItem): Boolean =
                oldItem.hashCode() == newItem.hashCode()

            // Only the label is compared here, so options with equal labels pass this check even
            // when their other fields differ.
            override fun b(oldItem: PollAdapter.PollItem.OptionItem, newItem: PollAdapter.PollItem.OptionItem): Boolean =
                oldItem.label == newItem.label

        }
    }

    override fun K(holder: RecyclerView.b0_2, position: Int) {
        // The cast holds because M only ever returns PollItemViewHolder.
        val itemHolder = holder as PollItemViewHolder
        val item = d.g[position] as PollAdapter.PollItem.OptionItem
        PollItemBinder.bind(
            item,
            itemHolder.binding.pollFragmentHorizontalItemCard,
            itemHolder.binding.pollFragmentHorizontalItemImage,
            itemHolder.binding.pollFragmentHorizontalItemProgress,
            itemHolder.binding.pollFragmentHorizontalItemLabel,
            itemHolder.binding.pollFragmentHorizontalItemIconBackground,
            itemHolder.binding.pollFragmentHorizontalItemIcon,
            itemHolder.binding.pollFragmentHorizontalVoteCount,
            itemHolder.onItemSelected,
            R.dimen.pollFragmentPollPortraitImageWidth,
            R.dimen.pollFragmentPollLandscapeImageWidth,
            true
        )
    }


    // attachToRoot is false because the RecyclerView attaches the row itself.
    override fun M(parent: ViewGroup, viewType: Int): RecyclerView.b0_2 {
        val layout = LayoutInflater.from(parent.context).inflate(
            R.layout.bridge_poll_fragment_horizontal_poll_item,
            parent,
            false
        )

        // Look up every required child view; the id last tried names the missing one
        var missingId = R.id.pollFragmentHorizontalItemCard
        val card = layout.findViewById<MaterialCardView>(R.id.pollFragmentHorizontalItemCard)
        if (card != null) {
            missingId = R.id.pollFragmentHorizontalItemIcon
            val icon = layout.findViewById<ImageView>(R.id.pollFragmentHorizontalItemIcon)
            if (icon != null) {
                missingId = R.id.pollFragmentHorizontalItemIconBackground
                val iconBackground = layout.findViewById<View>(R.id.pollFragmentHorizontalItemIconBackground)
                if (iconBackground != null) {
                    missingId = R.id.pollFragmentHorizontalItemImage
                    val image = layout.findViewById<ShapeableImageView>(R.id.pollFragmentHorizontalItemImage)
                    if (image != null) {
                        missingId = R.id.pollFragmentHorizontalItemLabel
                        val label = layout.findViewById<TextView>(R.id.pollFragmentHorizontalItemLabel)
                        if (label != null) {
                            missingId = R.id.pollFragmentHorizontalItemProgress
                            val progressBar = layout.findViewById<ProgressBar>(R.id.pollFragmentHorizontalItemProgress)
                            if (progressBar != null) {
                                missingId = R.id.pollFragmentHorizontalVoteCount
                                val voteCount = layout.findViewById<TextView>(R.id.pollFragmentHorizontalVoteCount)
                                if (voteCount != null) {
                                    // The layout root must be a FrameLayout, or this cast throws
                                    // ClassCastException.
                                    val binding = CardImageBinding(
                                        layout as FrameLayout,
                                        card,
                                        icon,
                                        iconBackground,
                                        image,
                                        label,
                                        progressBar,
                                        voteCount
                                    )
                                    return PollItemViewHolder(
                                        binding = binding,
                                        onItemSelected = onItemSelected
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName puts the full resource name of
        // that view into the message.
        throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(missingId))
    }

}
