/*
 * Feeds poll option items into horizontal option cards. Lists are diffed on a single background
 * thread created for each adapter. onCreateViewHolder inflates one card layout, gathers its child
 * views into a CardImageBinding and pairs it with the selection callback. onBindViewHolder hands
 * each row to PollItemBinder along with the portrait and landscape image widths.
 */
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
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * Takes the selection callback only to pass it into each holder it creates.
 */
internal class PollOptionAdapter(
    private val onItemSelected: (String) -> Unit
) : ListAdapter<
    PollAdapter.PollItem.OptionItem,
    RecyclerView.ViewHolder>(
    AsyncDifferConfig.Builder<PollAdapter.PollItem.OptionItem>(
        DIFF_CALLBACK
).setBackgroundThreadExecutor(Executors.newSingleThreadExecutor()).build()
) {

    companion object {
        /**
         * Options are matched by label, so two options sharing a label count as the same row. A
         * matched row is rebound only when the hash codes differ.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PollAdapter.PollItem.OptionItem>() {
            override fun areContentsTheSame(oldItem: PollAdapter.PollItem.OptionItem, newItem: PollAdapter.PollItem.OptionItem): Boolean =
                oldItem.hashCode() == newItem.hashCode()

            override fun areItemsTheSame(oldItem: PollAdapter.PollItem.OptionItem, newItem: PollAdapter.PollItem.OptionItem): Boolean =
                oldItem.label == newItem.label

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder creates only PollItemViewHolder.
        val itemHolder = holder as PollItemViewHolder
        val item = currentList[position] as PollAdapter.PollItem.OptionItem
        // onItemSelected comes from the holder, so the binder receives the same callback this
        // adapter was given.
        PollItemBinder.bindPollItem(
            item,
            itemHolder.binding.card,
            itemHolder.binding.image,
            itemHolder.binding.progressBar,
            itemHolder.binding.titleView,
            itemHolder.binding.overlay,
            itemHolder.binding.icon,
            itemHolder.binding.subtitleView,
            itemHolder.onItemSelected,
            R.dimen.pollFragmentPollPortraitImageWidth,
            R.dimen.pollFragmentPollLandscapeImageWidth,
            true
        )
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated against the parent for its layout params but not attached; the RecyclerView
        // attaches it later.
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
                                    // The root must be a FrameLayout; otherwise this cast throws
                                    // ClassCastException before any holder is built.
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
        // getResourceName gives the full package:type/name of the id that was not found.
        throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(missingId))
    }

}
