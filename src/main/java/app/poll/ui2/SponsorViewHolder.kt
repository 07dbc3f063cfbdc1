package app.poll.ui2

import androidx.recyclerview.widget.RecyclerView
import app.poll.binding.IconRowBinding

/**
 * Holds the IconRowBinding for a sponsor row.
 */
class SponsorViewHolder(val viewBinding: IconRowBinding) : RecyclerView.ViewHolder(viewBinding.root)
