/*
 * Holds an option card's binding and the selection callback; the card is the item view.
 */
package app.poll.ui2

import androidx.recyclerview.widget.RecyclerView
import app.poll.binding.MaterialCardBinding

class OptionViewHolder(val binding: MaterialCardBinding, val onPollItemSelected: (option: String) -> Unit) : RecyclerView.ViewHolder(binding.card)
