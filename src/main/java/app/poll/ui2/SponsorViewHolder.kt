/*
 * Row holder for an icon row binding, using its root as the item view.
 */
package app.poll.ui2

import androidx.recyclerview.widget.RecyclerView
import app.poll.binding.IconRowBinding

class SponsorViewHolder(val binding: IconRowBinding) : RecyclerView.ViewHolder(binding.root)
