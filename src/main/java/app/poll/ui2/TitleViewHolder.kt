/*
 * Row holder for a title row binding, using its root as the item view.
 */
package app.poll.ui2

import androidx.recyclerview.widget.RecyclerView
import app.poll.binding.TitleRowBinding

class TitleViewHolder(val binding: TitleRowBinding) : RecyclerView.ViewHolder(binding.root)
