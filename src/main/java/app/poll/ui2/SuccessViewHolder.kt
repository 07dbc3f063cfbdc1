/*
 * Row holder for a header binding, using its root as the item view.
 */
package app.poll.ui2

import androidx.recyclerview.widget.RecyclerView
import app.poll.binding.HeaderBinding

class SuccessViewHolder(val binding: HeaderBinding) : RecyclerView.ViewHolder(binding.root)
