/*
 * Holds a horizontal option card binding and its selection callback, rooted at the binding's
 * container.
 */
package app.poll.ui2

import androidx.recyclerview.widget.RecyclerView
import app.poll.binding.CardImageBinding

internal class PollItemViewHolder(
    val binding: CardImageBinding,
    val onItemSelected: (String) -> Unit
) : RecyclerView.ViewHolder(binding.container)
