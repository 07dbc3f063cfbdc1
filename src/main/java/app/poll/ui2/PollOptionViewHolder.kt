/*
 * Holds a loading binding and uses its root as the item view.
 */
package app.poll.ui2

import androidx.recyclerview.widget.RecyclerView
import app.poll.binding.LoadingBinding

internal class PollOptionViewHolder(
    val binding: LoadingBinding
) : RecyclerView.ViewHolder(binding.root)
